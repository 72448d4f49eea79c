/*
 * Runs the settings screen, whose rows open login, the social user center, a text-size chooser, a
 * version check, feedback and about. Each row click reaches onClick, which switches on the view
 * id. The version check sends Get_service_Vieson with the HDialog built in iniView. That dialog
 * closes the progress dialog, compares the returned server version with the local one, and offers
 * an update or says none is needed. A text-size change is broadcast with Main_ACT.action so any
 * list that registered for it redraws.
 */
package com.beldanor.joke_p.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.MainActivity;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.interfaces.HDialog;
import com.beldanor.joke_p.pare.Get_service_Vieson;
import com.beldanor.joke_p.tool.Hutils;
import com.beldanor.joke_p.tool.Tools;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

public class More_ACT extends BaseActivity implements View.OnClickListener {
	private RelativeLayout zhanghaoshezhi_ll,tongbu_ll,ziti_size_ll,update_banben_ll,feed_back_ll,about_ll;
	private TextView send_after_text;
	private ProgressDialog pd;
	private HDialog hd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	protected int setContent_view() {
		return R.layout.more_ll;
	}
	@Override
	public void onBackPressed() {
		// Assumes the screen runs as a child of a MainActivity, whose closeAct is called before
		// the normal back handling.
		MainActivity ma=(MainActivity) getParent();
		ma.closeAct();
		super.onBackPressed();
	}
	@Override
	protected void iniView() {
		btn_left.setVisibility(View.GONE);
		btn_right.setVisibility(View.GONE);
		top_title.setText(getString(R.string.more));
		zhanghaoshezhi_ll =(RelativeLayout) findViewById(R.id.zhanghaoshezhi_ll);
		ziti_size_ll=(RelativeLayout) findViewById(R.id.ziti_size_ll);
		update_banben_ll=(RelativeLayout) findViewById(R.id.update_banben_ll);
		feed_back_ll =(RelativeLayout) findViewById(R.id.feed_back_ll);
		about_ll =(RelativeLayout) findViewById(R.id.about_ll);
		tongbu_ll =(RelativeLayout) findViewById(R.id.tongbu_set_ll);
		send_after_text =(TextView) findViewById(R.id.updata_send_after_text);
		// The local version number gets ".0" added for display; for example, 3 is shown as "3.0"
		// in the update_banben text.
		send_after_text.setText(String.format(getString(R.string.update_banben),new StringBuilder(Joke_Application.localVersion+"").append(".0").toString()));
		tongbu_ll.setOnClickListener(this);
		zhanghaoshezhi_ll.setOnClickListener(this);
		ziti_size_ll.setOnClickListener(this);
		update_banben_ll.setOnClickListener(this);
		feed_back_ll.setOnClickListener(this);
		about_ll.setOnClickListener(this);
		pd =new ProgressDialog(this);
		// Receives the Get_service_Vieson result; only show does work, and the other callbacks are
		// left empty.
		hd =new HDialog() {
			
			@Override
			public void show(String result) {
				pd.dismiss();
				// A null or empty result counts as server version 0, so no update is offered.
				int sv=0;
				if(result!=null && !result.equals("")){
					sv =Integer.parseInt(result);
				}
				// For example, server "5" with local version 4 starts the Hutils update check; an
				// equal or lower server version shows the no-update dialog.
				if(Joke_Application.localVersion<sv){
					Hutils ht=new Hutils(More_ACT.this);
					ht.checkVersion();
				}else {
					AlertDialog.Builder ab =new AlertDialog.Builder(More_ACT.this);
					ab.setTitle(getString(R.string.soft_shengji));
					ab.setMessage(getString(R.string.NOupdata_soft_shengji));
					ab.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ab.show();
				}
			}

			@Override
			public void hit(Boolean is_success) {
			
			}

			@Override
			public void error() {
			
			}
			
			@Override
			public void setPercent(int percent) {
			}
		};
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhanghaoshezhi_ll:
			Intent intent =new Intent(More_ACT.this,LogIn_ACT.class);
				// The extra tells LogIn_ACT whether the user is logged in, using its denglu_suess
				// or denglu_st constant.
				if(Joke_Application.is_denglu){
					intent.putExtra("isregise", LogIn_ACT.denglu_suess);
				}else {
					intent.putExtra("isregise", LogIn_ACT.denglu_st);
				}
			startActivity(intent);
			break;
		case R.id.tongbu_set_ll:
			UMServiceFactory.getUMSocialService("dd", RequestType.SOCIAL).openUserCenter(this);	
			break;
		case R.id.ziti_size_ll:
			AlertDialog.Builder ab =new AlertDialog.Builder(More_ACT.this);
			ab.setTitle(getString(R.string.tishi));
			ab.setItems(R.array.text_size, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Log.e("click_item", which+"");
					// Menu entries 0, 1 and 2 set text sizes 13, 17 and 25; any other index
					// changes nothing, but the broadcast is still sent.
					switch (which) {
					case 0:
						Tools.set_curren_Text_size(More_ACT.this, 13);
						break;
					case 1:
						Tools.set_curren_Text_size(More_ACT.this, 17);
						break;
					case 2:
						Tools.set_curren_Text_size(More_ACT.this, 25);
						break;
					default:
						break;
					}
					// Lists registered for Main_ACT.action redraw their rows with the new size.
					More_ACT.this.sendBroadcast(new Intent(Main_ACT.action));
				}
			}).show();	
			break;
		case R.id.update_banben_ll:
			// The progress dialog is only shown when a request goes out, because only hd.show
			// dismisses it.
			if(Hutils.isNetworkConnected(this)){
				pd.show();
				new Get_service_Vieson(this,hd).execute();
			}else {
				Toast.makeText(More_ACT.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.feed_back_ll:
			Intent feed_intent =new Intent(More_ACT.this,Feed_back_ACT.class);
			startActivity(feed_intent);
			break;
		case R.id.about_ll:
			Intent about_intent =new Intent(More_ACT.this,About_ACT.class);
			startActivity(about_intent);
			break;
		default:
			break;
		}
	}
}
