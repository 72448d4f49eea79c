/*
 * Composes and submits text either as a shared post or as a talk entry on another post; the
 * goto_share extra picks the mode (0 or 1). Submitting needs a logged-in user and non-blank text.
 * It shows a progress dialog and starts Add_share_joke or Add_talke_joke_pare with the HDialog
 * callback hd. hd.show dismisses the dialog and, on "ok", sets result 21 and closes the screen.
 * Five platform checkboxes get on or off backgrounds from set_sns, which reads each platform's
 * authorization state and runs again when an OAuth flow completes.
 */
package com.beldanor.joke_p.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.interfaces.HDialog;
import com.beldanor.joke_p.pare.Add_share_joke;
import com.beldanor.joke_p.pare.Add_talke_joke_pare;
import com.beldanor.joke_p.tool.Tools;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class Share_tie_ACT extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private EditText content_tv;
	private ProgressDialog pd;
	/**
	 * Read from the launching intent; passed on only in talk mode (goto_share 1).
	 */
	private String jid;
	/**
	 * Callback handed to both submit tasks; its show method receives the outcome string.
	 */
	private HDialog hd;
	/**
	 * 0 selects share mode and 1 selects talk mode; the intent default is 0.
	 */
	private int goto_share = 0;

	private CheckBox sina_rb, renren_rb, tx_rb, douban_rb,qq_rb;
	private Drawable img_off;
	private UMSocialService UMSocialService;
	private SHARE_MEDIA[] arr;		
	/**
	 * Given to postShareMulti in share_sns; neither callback acts on the result.
	 */
	SocializeListeners.MulStatusListener mulstatuslistener = new SocializeListeners.MulStatusListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(MultiStatus arg0, int arg1, SocializeEntity arg2) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same service descriptor and RequestType.SOCIAL that Main_adapter uses for its share
		// panel.
		UMSocialService = UMServiceFactory.getUMSocialService("tttt", RequestType.SOCIAL);
		img_off = getResources().getDrawable(R.drawable.ss_check_on);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		arr = new SHARE_MEDIA[5];
	}

	@Override
	protected int setContent_view() {
		return R.layout.my_sendjoke_ll;
	}

	@Override
	protected void iniView() {
		Intent intent = getIntent();
		// Send_tie_ACT sends no goto_share extra, so a launch from there reads 0 and uses share
		// mode.
		goto_share = intent.getIntExtra("goto_share", 0);
		jid = intent.getStringExtra("jid");
		content_tv = (EditText) findViewById(R.id.content_tv);

		sina_rb = (CheckBox) findViewById(R.id.sina_sns);
		renren_rb = (CheckBox) findViewById(R.id.renren_sns);
		tx_rb = (CheckBox) findViewById(R.id.tx_sns);
		douban_rb = (CheckBox) findViewById(R.id.douban_sns);
		qq_rb = (CheckBox) findViewById(R.id.qq_sns);
		
		sina_rb.setOnCheckedChangeListener(this);
		renren_rb.setOnCheckedChangeListener(this);
		tx_rb.setOnCheckedChangeListener(this);
		douban_rb.setOnCheckedChangeListener(this);
		qq_rb.setOnCheckedChangeListener(this);
		
		if (goto_share == 0) {
			top_title.setText(getString(R.string.share_tie));
		} else if (goto_share == 1) {
			top_title.setText(getString(R.string.send_talke));
		}
		btn_right.setText(getString(R.string.tijiao));
		btn_left.setText(getString(R.string.back));
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);

		// One dialog per activity: shown on submit and dismissed in hd.show whatever the result.
		pd = new ProgressDialog(Share_tie_ACT.this);
		pd.setTitle(getString(R.string.tishi));
		hd = new HDialog() {

			@Override
			public void show(String result) {
				pd.dismiss();
				// Only "ok" and "no" produce a toast; any other result string just closes the
				// dialog.
				if (result.equals("no")) {
					Toast.makeText(Share_tie_ACT.this,
							Share_tie_ACT.this.getString(R.string.share_shibai),
							Toast.LENGTH_SHORT).show();
				} else if (result.equals("ok")) {
					Toast.makeText(Share_tie_ACT.this,
							Share_tie_ACT.this.getString(R.string.share_chenggong),
							Toast.LENGTH_SHORT).show();
					// Result 21 goes back to the caller, for example Send_tie_ACT's request 20,
					// before this screen closes.
					Share_tie_ACT.this.setResult(21);
					Share_tie_ACT.this.finish();
				}
			}

			@Override
			public void setPercent(int percent) {

			}

			@Override
			public void hit(Boolean is_success) {

			}

			@Override
			public void error() {

			}

		};

	
		// Must run after the checkboxes are looked up above, because set_sns sets their
		// backgrounds.
		set_sns();
	}

	
	/**
	 * Checks each of the five platforms in turn (Sina, QZone, Renren, Douban, Tencent) and gives
	 * its checkbox the on drawable if authorized, otherwise the off drawable. It runs at setup and
	 * after every successful OAuth callback.
	 */
	public void set_sns() {
		if (UMInfoAgent.isOauthed(Share_tie_ACT.this, SHARE_MEDIA.SINA)) {
			sina_rb.setBackgroundResource(R.drawable.umeng_socialize_sina_on);
		} else {
			sina_rb.setBackgroundResource(R.drawable.umeng_socialize_sina_off);
		}

		if (UMInfoAgent.isOauthed(Share_tie_ACT.this, SHARE_MEDIA.QZONE)) {
			qq_rb.setBackgroundResource(R.drawable.umeng_socialize_qzone_on);
		} else {
			qq_rb.setBackgroundResource(R.drawable.umeng_socialize_qzone_off);
		}
		
		if (UMInfoAgent.isOauthed(Share_tie_ACT.this, SHARE_MEDIA.RENREN)) {
			
			renren_rb.setBackgroundResource(R.drawable.umeng_socialize_renren_on);
		} else {
			
			renren_rb.setBackgroundResource(R.drawable.umeng_socialize_renren_off);
		}
		
		if (UMInfoAgent.isOauthed(Share_tie_ACT.this, SHARE_MEDIA.DOUBAN)) {
			douban_rb.setBackgroundResource(R.drawable.umeng_socialize_douban_on);
		} else {
			douban_rb.setBackgroundResource(R.drawable.umeng_socialize_douban_off);
		}
		
		if (UMInfoAgent.isOauthed(Share_tie_ACT.this, SHARE_MEDIA.TENCENT)) {
			tx_rb.setBackgroundResource(R.drawable.umeng_socialize_tx_on);
		} else {
			tx_rb.setBackgroundResource(R.drawable.umeng_socialize_tx_off);
		}
	}
	
	/**
	 * A finished authorization reruns set_sns so the matching checkbox switches to its on
	 * drawable; a failure only shows the sns_erro toast.
	 */
	SocializeListeners.OauthCallbackListener oauthcallbacklistener = new SocializeListeners.OauthCallbackListener() {

		@Override
		public void onError(SocializeException arg0, SHARE_MEDIA arg1) {
			Tools.Toast_show(Share_tie_ACT.this, R.string.sns_erro);
		}

		@Override
		public void onComplete(Bundle arg0, SHARE_MEDIA arg1) {
			set_sns();
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;

		case R.id.btn_right:
			String content = content_tv.getText().toString();
			// A logged-out user is sent to login and this screen is finished, so any typed text is
			// lost.
			if (Joke_Application.is_denglu) {
				// Empty or whitespace-only text does nothing: no dialog, no task, no message.
				if (content != null && !content.trim().equals("")) {
					pd.show();
					// The current user's id from dataCreator is sent with every submission, in
					// both modes.
					String j_uid = dataCreator.getJd().getJ_uid();
					// Talk mode also passes jid, so a jid from the intent is needed when
					// goto_share is 1.
					if (goto_share == 0) {
						Add_share_joke asj = new Add_share_joke(
								Share_tie_ACT.this, hd, j_uid, content);
						asj.execute();
					} else if (goto_share == 1) {
						Add_talke_joke_pare atj = new Add_talke_joke_pare(
								Share_tie_ACT.this, hd, j_uid, jid, content);
						atj.execute();
					}
				}
			}else {
				Intent intent = new Intent(Share_tie_ACT.this, LogIn_ACT.class);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Toggling a checkbox runs no code here; the backgrounds change only through set_sns.
	 */
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {		
	}
	
	/**
	 * Posts an empty UMShareMsg to every SHARE_MEDIA value in one call and reports to
	 * mulstatuslistener.
	 */
	public void share_sns(){
		UMShareMsg um = new UMShareMsg();
		UMSocialService.postShareMulti(this, um, mulstatuslistener ,SHARE_MEDIA.values());
	}

}
