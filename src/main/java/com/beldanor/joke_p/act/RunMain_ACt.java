/*
 * Shows a launch layout, then opens the intro screen on the first run and MainActivity on later
 * runs. A "frist_run" preference value of 0 marks the first run; it is set to 1 before the intro
 * starts, and finish removes this screen from the back stack.
 */
package com.beldanor.joke_p.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.beldanor.joke_p.MainActivity;
import com.beldanor.joke_p.R;

public class RunMain_ACt extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.runmain_ll);	
		SharedPreferences sp =getSharedPreferences("frist_run", Context.MODE_PRIVATE);
		if(sp.getInt("frist_run", 0)==0){
			// Committed before leaving, so the intro is shown only once.
			sp.edit().putInt("frist_run", 1).commit();
			Intent intent =new Intent(RunMain_ACt.this,TestWeiXinWhatsNewActivity.class);
			startActivity(intent);
			finish();
		}else {
			Intent intent =new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
