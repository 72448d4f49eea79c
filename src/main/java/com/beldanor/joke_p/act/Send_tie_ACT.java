/*
 * Shows the posting hub screen, with three tappable rows and a title-bar button whose label and
 * target depend on the login flag Joke_Application.is_denglu. The flag is read again in onRestart,
 * so the label changes after the user returns from another screen such as the login screen.
 * btn_left, btn_right and top_title are inherited fields. iniView wires the rows, and onClick
 * routes each tap to Share_tie_ACT, LogIn_ACT or My_TalkeOrSend_joke_ACT.
 */
package com.beldanor.joke_p.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.R;

public class Send_tie_ACT extends BaseActivity implements View.OnClickListener {
	/**
	 * Row containers from send_joke_ll; this activity is the click listener for all three.
	 */
	private RelativeLayout sendll,send_afterll,send_talkell;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Only the right button is used here; its label starts as login text and is corrected just
		// below once the login flag is checked.
		btn_left.setVisibility(View.GONE);
		btn_right.setText(getString(R.string.denglu));
		btn_right.setOnClickListener(this);
		top_title.setText(getString(R.string.tab_2));
		
		if (Joke_Application.is_denglu) {
			btn_right.setText(getString(R.string.user_info));
		}else {
			btn_right.setText(getString(R.string.denglu));
		}
	}

	@Override
	protected void onRestart() {
		Log.e("tag","onRestart");
		// Repeats the label choice from onCreate, so logging in or out elsewhere shows here when
		// the user comes back to this screen.
		if (Joke_Application.is_denglu) {
			btn_right.setText(getString(R.string.user_info));
		}else {
			btn_right.setText(getString(R.string.denglu));
		}
		super.onRestart();
	}

	@Override
	protected int setContent_view() {
		// Layout id handed to the base class, which inflates it; the ids looked up in iniView must
		// exist in that layout.
		return R.layout.send_joke_ll;
	}

	@Override
	protected void iniView() {
		sendll = (RelativeLayout) findViewById(R.id.sendll);
		send_afterll = (RelativeLayout) findViewById(R.id.send_afterll);
		send_talkell = (RelativeLayout) findViewById(R.id.send_talkell);
		send_afterll .setOnClickListener(this);
		sendll.setOnClickListener(this);
		send_talkell.setOnClickListener(this);
	}
	
	/**
	 * Share_tie_ACT returns result code 21 for request 20, but only the default handling runs
	 * here.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendll:
			// No goto_share extra is sent, so Share_tie_ACT falls back to 0 and opens in share
			// mode.
			Intent share_intent = new Intent(Send_tie_ACT.this, Share_tie_ACT.class);
			startActivityForResult(share_intent,20);
			break;

		case R.id.send_afterll:
			
			// Logged-out users go to login with denglu_st; logged-in users open
			// My_TalkeOrSend_joke_ACT with isTalkeOrSend 1, while the talk row below sends 0.
			if (!Joke_Application.is_denglu) {
				Intent dintent = new Intent(Send_tie_ACT.this, LogIn_ACT.class);
				dintent.putExtra("isregise", LogIn_ACT.denglu_st);
				startActivity(dintent);
			}else {
				Intent send_intent = new Intent(Send_tie_ACT.this, My_TalkeOrSend_joke_ACT.class);
				send_intent.putExtra("isTalkeOrSend", 1);
				startActivity(send_intent);
			}
			break;
			
		case R.id.send_talkell:
			if (!Joke_Application.is_denglu) {
				Intent dintent = new Intent(Send_tie_ACT.this, LogIn_ACT.class);
				dintent.putExtra("isregise", LogIn_ACT.denglu_st);
				startActivity(dintent);
			}else {
				Intent talke_intent = new Intent(Send_tie_ACT.this, My_TalkeOrSend_joke_ACT.class);
				talke_intent.putExtra("isTalkeOrSend", 0);
				startActivity(talke_intent);
			}
			break;
			
		case R.id.btn_right:
			Intent intent = new Intent(Send_tie_ACT.this, LogIn_ACT.class);
			// Always opens LogIn_ACT; the extra chosen from the login flag (denglu_suess or
			// denglu_st) tells that screen which mode to show.
			if (Joke_Application.is_denglu) {
				intent.putExtra("isregise", LogIn_ACT.denglu_suess);
			}else {
				intent.putExtra("isregise", LogIn_ACT.denglu_st);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
