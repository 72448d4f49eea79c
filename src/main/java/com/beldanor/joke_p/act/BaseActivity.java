package com.beldanor.joke_p.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.bean.DataCreator;

/**
 * A screen under the title bar of layout top_view. Subclasses give the content layout and set up
 * their views in iniView, which runs at the end of onCreate.
 */
public abstract class BaseActivity extends Activity {
	protected Button btn_left, btn_right;
	protected ImageView btn_iv_right;
	protected TextView top_title;
	protected DataCreator dataCreator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setContent_view());
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_iv_right = (ImageView) findViewById(R.id.iv_btn_right);
		top_title = (TextView) findViewById(R.id.title);
		dataCreator = ((Joke_Application) getApplication()).getDataCreator();
		iniView();
	}

	protected abstract int setContent_view();

	protected abstract void iniView();
}
