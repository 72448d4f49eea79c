/*
 * Lists the current user's own jokes, in one of two modes set by the "isTalkeOrSend" extra: 0 for
 * commented jokes and 1 for sent jokes. Each request passes the user's j_uid to Get_Joke_List,
 * plus a filter of "1" in mode 0 or null in mode 1. The page comes back in Joke_Hd.show, which
 * replaces or appends rows by the loading flags. A refresh starts on every onResume, so the list
 * is reloaded whenever the screen comes back into view.
 */
package com.beldanor.joke_p.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.adapter.Main_adapter;
import com.beldanor.joke_p.bean.Joke_Data;
import com.beldanor.joke_p.interfaces.DefaultHDialog;
import com.beldanor.joke_p.pare.Get_Joke_List;
import com.beldanor.joke_p.tool.Tools;
import com.beldanor.joke_p.ui.SimplePullDownView;

import java.util.ArrayList;

public class My_TalkeOrSend_joke_ACT extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,SimplePullDownView.OnRefreshListioner{
	/**
	 * Missing extra defaults to 0, the commented-jokes mode.
	 */
	private int isTalkeOrSend=0;
	private ListView lv;
	private Main_adapter madapter;
	private SimplePullDownView mPullDownView;
	private ArrayList<Joke_Data> arrlist;
	private ArrayList<String> arr_talke_num;
	private int startnum =0;
	private int num =10;
	private Boolean isloading_refresh = false;
	private Boolean isloading_more=false;
	@Override
	protected int setContent_view() {
		return R.layout.mytalkeorsend_tie_ll;
	}
	public void setaction(){
		mPullDownView.onRefresh();
		// Calls onRefresh on the pull view, then move with 1.0f.
		mPullDownView.move(1.0f,true);
	}
	@Override
	protected void iniView() {
		btn_right.setVisibility(View.GONE);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setText(getString(R.string.back));
		btn_left.setOnClickListener(this);
		isTalkeOrSend =getIntent().getIntExtra("isTalkeOrSend", 0);
		if(isTalkeOrSend ==0){
			top_title.setText(getString(R.string.my_talke_tie));
		}else if(isTalkeOrSend ==1){
			top_title.setText(getString(R.string.my_send_tie));
		}
		lv =(ListView) findViewById(R.id.talke_send_lv);
		lv.setOnItemClickListener(this);
		mPullDownView =(SimplePullDownView) findViewById(R.id.t_mpull_down_view);
		mPullDownView.setRefreshListioner(this);
		arrlist =new ArrayList<Joke_Data>();
		arr_talke_num =new ArrayList<String>();
		madapter= new Main_adapter(arrlist, this, arr_talke_num, lv);
		lv.setAdapter(madapter);
		
	}
	@Override
	protected void onResume() {
		// The flag is set before the refresh starts, so the result replaces the rows rather than
		// appending them.
		isloading_refresh =true;
		setaction();
		super.onResume();
	}
	public void refush_talke_data(int mstart,int mnum,String str){
		
		// Requests are scoped to the current user through dataCreator.getJd().
		String j_uid =dataCreator.getJd().getJ_uid();
		
		new Get_Joke_List(My_TalkeOrSend_joke_ACT.this,new  Joke_Hd(), mstart, mnum, j_uid, str,Joke_Application.isAdmin).execute();
		
	}
	class Joke_Hd extends DefaultHDialog{
		@Override
		public void hit(Boolean result) {
			super.hit(result);
		}
		@Override
		public void show(String result) {
			if(result.equals("ok")){
				// A total of zero shows no-data and leaves the rows and the hasMore state as they
				// were.
				if(dataCreator.getJoke_list().getSum_num()==0){
					Tools.Toast_show(My_TalkeOrSend_joke_ACT.this, R.string.no_data);	
				}else {
					// Each branch here clears its own flag and ends its own indicator, so the
					// checks at the end only act after a failure or an empty total.
					if(isloading_refresh){
						arrlist=dataCreator.getJoke_list().arr_joke;
						arr_talke_num =dataCreator.getJoke_list().talke_joke_num;
						madapter.refush_add_Item(arrlist, arr_talke_num);
						isloading_refresh =false;
						mPullDownView.onRefreshComplete(Tools.getTime());
					}
					if(isloading_more){
						arrlist.addAll(dataCreator.getJoke_list().arr_joke);
						arr_talke_num.addAll(dataCreator.getJoke_list().talke_joke_num);
						madapter.refush_add_Item(arrlist, arr_talke_num);
						isloading_more =false;
						mPullDownView.onLoadMoreComplete(Tools.getTime());
					}
					madapter.notifyDataSetChanged();
					// More pages exist while fewer rows are shown than the server total.
					mPullDownView.setHasMore(madapter.getCount()<dataCreator.getJoke_list().getSum_num());
				}
				
			}else if(result.equals("no")){
				Tools.Toast_show(My_TalkeOrSend_joke_ACT.this, R.string.network_error);		
			}else if(result.equals("un")){
				Tools.Toast_show(My_TalkeOrSend_joke_ACT.this, R.string.no_data);	
			}	
			if(isloading_more){
				mPullDownView.onLoadMoreComplete(Tools.getTime());
				isloading_more =false;
			}
			if(isloading_refresh){
				mPullDownView.onRefreshComplete(Tools.getTime());
				isloading_refresh =false;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
		// This list has no header row, so the position is used as is; the joke is handed to
		// Joke_Talke_ACT through a static field.
		Joke_Application.click_main_jokeData =arrlist.get(postion);
		Intent intent =new Intent(My_TalkeOrSend_joke_ACT.this,Joke_Talke_ACT.class);
		startActivity(intent);
	}
	@Override
	public void onRefresh() {
		isloading_refresh =true;
		// Modes other than 0 and 1 start no request.
		if(isTalkeOrSend==1){
			refush_talke_data(startnum, num, null);
		}else if(isTalkeOrSend==0){
			refush_talke_data(startnum, num, "1");
		}
	}
	@Override
	public void onLoadMore() {
		isloading_more =true;
		if(isTalkeOrSend==1){
			// The next offset is the row count. For example, 10 rows shown requests from offset 10.
			refush_talke_data(madapter.getCount(), num, null);
		}else if(isTalkeOrSend==0){
			refush_talke_data(madapter.getCount(), num, "1");
		}
	}
}
