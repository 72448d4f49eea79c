/*
 * Shows the main paged joke list under a banner header, with pull-down refresh and
 * scroll-to-load-more. Rows come from a list already held by dataCreator after the cache read, or
 * else from Get_Joke_List. Results arrive in Joke_type.show, which uses the isloading_refresh and
 * isloading_more flags to choose between replacing and appending rows. The rows go back into
 * dataCreator and the cache in onDestroy. Two receivers redraw the list on Main_ACT.action and run
 * the version check on service_action. Admins get a long-click menu that sends an admin action for
 * a joke.
 */
package com.beldanor.joke_p.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.adapter.Main_adapter;
import com.beldanor.joke_p.bean.Frist_Top_setData;
import com.beldanor.joke_p.bean.Joke_Data;
import com.beldanor.joke_p.interfaces.DefaultHDialog;
import com.beldanor.joke_p.pare.Get_Joke_List;
import com.beldanor.joke_p.pare.Set_joke_admin;
import com.beldanor.joke_p.tool.Hutils;
import com.beldanor.joke_p.tool.Joke_CacheHelper;
import com.beldanor.joke_p.tool.Tools;
import com.beldanor.joke_p.ui.SimplePullDownView;

import java.util.ArrayList;

public class Main_ACT extends BaseActivity implements SimplePullDownView.OnRefreshListioner,AdapterView.OnItemLongClickListener,AdapterView.OnItemClickListener{
	
	private ListView lv;
	private Main_adapter madapter;
	/**
	 * Offset sent on a pull-down refresh, so a refresh always reloads from the first joke.
	 */
	private int start_num=0;
	/**
	 * Page size requested by both refresh and load-more.
	 */
	private int num =10;
	/**
	 * Set just before a request so Joke_type.show knows to replace the rows, then cleared when the
	 * result is handled.
	 */
	private Boolean isloading_refresh = false;
	private Boolean isloading_more=false;
	private ArrayList<Joke_Data> arrlist;
	private ArrayList<String> talke_joke_numarry;
	private SimplePullDownView mPullDownView;
	private boolean isfirstload =false;
	private Joke_Application joke_Application;
	private  Joke_CacheHelper cachehelper;
	private ProgressDialog pd;
	/**
	 * Broadcast by More_ACT after a text-size change and by set_joke_admin after an admin action,
	 * so registered lists redraw their rows.
	 */
	public static String action="com.beldanor.joke_p.main_adapter";
	/**
	 * Receiving this action runs checkVersion.
	 */
	public static String service_action="com.beldanor.service_vieson"; 
	private int type;
	
	private BroadcastReceiver register_Boardcaset =new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			madapter.notifyDataSetChanged();
		}
	};
	private BroadcastReceiver service_register_Boardcaset =new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			checkVersion();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBoradcastReceiver();
		joke_Application=(Joke_Application) getApplication();
		cachehelper =new Joke_CacheHelper();
		// The list used below is read from dataCreator after this call; madapter and mPullDownView
		// were assigned in iniView, so they must exist by this point.
		cachehelper.get_Joke_object(this, Joke_CacheHelper.JOKE);
		if(dataCreator.getJoke_list()!=null){
			arrlist =dataCreator.getJoke_list().main_arr_joke;
			talke_joke_numarry =dataCreator.getJoke_list().talke_joke_num;
			// A held list is shown at once without a request; with no list, setaction starts a
			// refresh through the pull view.
			madapter.refush_add_Item(arrlist, talke_joke_numarry);
			madapter.notifyDataSetChanged();
		}else {
			setaction(0, true);
		}
		pd =new ProgressDialog(this);
		// The ProgressDialog is created before any long-click menu can show it.
		joke_Application.get_ServiceVersion();
	}
	public void setaction(int position,Boolean isauto){
		// Calls onRefresh on the pull view, then move with the given position and isauto.
		mPullDownView.onRefresh();
		mPullDownView.move(position,isauto);
	}
	public void  refresh_Data(int mstart_num,int mnum){
		Get_Joke_List gjl; 
		// Offset and count select the page; the two nulls leave out the user and filter arguments,
		// and the result comes back through Joke_type.show.
		gjl=new Get_Joke_List(this, new Joke_type(), mstart_num, mnum,null,null,Joke_Application.isAdmin);
		gjl.execute();	
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	protected int setContent_view() {
		return R.layout.main_act_ll;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void iniView() {
		lv =(ListView) findViewById(R.id.main_lv);
		// The banner is the list's header row, so list positions are one ahead of the rows.
		View banner =getLayoutInflater().inflate(R.layout.main_viewpager_ll, lv, false);
		new Frist_Top_setData(banner, this);
		lv.addHeaderView(banner, null, false);
		btn_left.setVisibility(View.GONE);
		btn_right.setVisibility(View.GONE);
		btn_iv_right.setVisibility(View.VISIBLE);
		btn_iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title-bar icon starts a refresh by hand, with -50 as the move position.
				setaction(-50, true);
			}
		});
		top_title.setText(getText(R.string.title));
		lv.setOnItemClickListener(this);
		// isAdmin must be non-null here. Only admin enables the long-click admin menu.
		if(Joke_Application.isAdmin.equals(Joke_Application.admin)){
			lv.setOnItemLongClickListener(this);
		}
		mPullDownView =(SimplePullDownView) findViewById(R.id.pull_down_view);
		mPullDownView.setRefreshListioner(this);
		arrlist =new ArrayList<Joke_Data>();
		talke_joke_numarry =new ArrayList<String>();
		madapter = new Main_adapter(arrlist, Main_ACT.this, talke_joke_numarry,lv);
		lv.setAdapter(madapter);
	}

	
	@Override
	public void onRefresh() {
		isloading_refresh =true;
		refresh_Data(start_num,num);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("main_onDestroy", "onDestroy----");
		try {
			// The shown rows are written back into dataCreator so the next onCreate can show them
			// without a request.
			dataCreator.getJoke_list().arr_joke =arrlist;
			dataCreator.getJoke_list().main_arr_joke =arrlist;
			dataCreator.getJoke_list().talke_joke_num =talke_joke_numarry;
			// An empty list is not saved, so the last non-empty saved list is kept.
			if(dataCreator.getJoke_list().main_arr_joke.size()>0){
				Joke_CacheHelper.save_Joke_object(dataCreator.getJoke_list(), Joke_CacheHelper.JOKE);
			}
			// Unregistering sits inside the try, so an exception is printed and does not escape
			// onDestroy.
			if(register_Boardcaset!=null){
			unregisterReceiver(register_Boardcaset);
			}
			if(service_register_Boardcaset!=null){
			unregisterReceiver(service_register_Boardcaset);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void registerBoradcastReceiver(){
		IntentFilter inFilter =new IntentFilter(action);
		registerReceiver(register_Boardcaset, inFilter);
		
		IntentFilter service_inFilter =new IntentFilter(service_action);
		registerReceiver(service_register_Boardcaset, service_inFilter);	
	}

	@Override
	public void onLoadMore() {
		if(Hutils.isNetworkConnected(Main_ACT.this)){
			isloading_more=true;
			// The next offset is the row count. For example, 20 rows shown requests 10 more from
			// offset 20.
			refresh_Data(madapter.getCount(),num);
		}else {
			Tools.Toast_show(this, R.string.network_error);
			// With no network, the load-more indicator is ended at once, because no result will
			// come to end it.
			mPullDownView.onLoadMoreComplete(Tools.getTime());
		}
		
	}
	
	public void checkVersion(){
		// Runs only when the server version is higher and the activity is not finishing, so no
		// dialog opens on a closing screen.
		if(Joke_Application.localVersion<Joke_Application.serverVersion && !isFinishing()){
			Hutils hutils =new Hutils(Main_ACT.this);
			hutils.checkVersion();
		}
		
	}
	class Joke_type extends DefaultHDialog{
		
		@Override
		public void hit(Boolean result) {
			super.hit(result);
		}
		
		@Override
		public void show(String result) {
			// "ok" is data, "no" is a network error and "un" is no data; any other result only
			// ends the indicators below.
			if(result.equals("ok")){
				if(isloading_refresh||isfirstload){
					// A refresh replaces the list references with dataCreator's new page.
					arrlist=dataCreator.getJoke_list().arr_joke;
					talke_joke_numarry =dataCreator.getJoke_list().talke_joke_num;
					madapter.refush_add_Item(arrlist, talke_joke_numarry);
				}
				if(isloading_more){
					arrlist.addAll(dataCreator.getJoke_list().arr_joke);
					talke_joke_numarry.addAll(dataCreator.getJoke_list().talke_joke_num);
					madapter.refush_add_Item(arrlist, talke_joke_numarry);
				}
				madapter.notifyDataSetChanged();
				// More pages exist while fewer rows are shown than the server total; for example,
				// 20 shown of 35 keeps load-more on.
				mPullDownView.setHasMore(madapter.getCount()<dataCreator.getJoke_list().getSum_num());
			}else if(result.equals("no")){
				Tools.Toast_show(Main_ACT.this, R.string.network_error);		
			}else if(result.equals("un")){
				Tools.Toast_show(Main_ACT.this, R.string.no_data);	
			}
			// The indicators are ended and the flags cleared on every result, including failures,
			// so a new refresh or load-more can start.
			if(isfirstload||isloading_more){
				mPullDownView.onLoadMoreComplete(Tools.getTime());
				if(isfirstload){
					isfirstload =false;
				}else if(isloading_more){
					isloading_more =false;
				}
			}
			if(isloading_refresh){
				mPullDownView.onRefreshComplete(Tools.getTime());
				isloading_refresh =false;
			}
		}
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Minus one skips the header row; jid is final so the menu callback can use it.
		final String jid=madapter.arrlist.get(position-1).getJid();
		AlertDialog.Builder ab=new AlertDialog.Builder(this);
		ab.setTitle(getString(R.string.tishi));
		ab.setItems(R.array.set_admin, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.e("click_item", which+"");
				pd.setTitle(R.string.tishi);
				pd.show();
				// The index of the chosen menu entry is sent as the action code.
				set_admin(which,jid);
			}
		}).show();	
		// consumed, so the press does not also open the joke
		return true;
	}
	
	public void set_admin(int which,String jid){
		new Set_joke_admin(this, new set_joke_admin(), jid, which+"").execute();
	}
	class set_joke_admin extends DefaultHDialog{
		@Override
		public void show(String result) {
			// Closes the progress dialog shown by the long-click menu, on success or failure.
			pd.dismiss();
			if(result.equals("ok")){
				// Redraws every registered list, then reloads the first page to show the change.
				Main_ACT.this.sendBroadcast(new Intent(action));
				Tools.Toast_show(Main_ACT.this, R.string.set_admin_chenggong);
				onRefresh();
			}else {
				Tools.Toast_show(Main_ACT.this, R.string.set_admin_shibai);
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion,
			long id) {
		// The chosen joke is handed to Joke_Talke_ACT through a static field on Joke_Application,
		// with minus one for the header row.
		Joke_Application.click_main_jokeData =madapter.arrlist.get(postion-1);
		Intent intent =new Intent(Main_ACT.this,Joke_Talke_ACT.class);
		startActivity(intent);
	}
	
}
