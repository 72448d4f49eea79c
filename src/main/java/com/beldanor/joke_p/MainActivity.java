package com.beldanor.joke_p;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.act.More_ACT;
import com.beldanor.joke_p.act.Send_tie_ACT;

/**
 * The three tabs: the joke list, posting, and more.
 */
public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		TabHost tabHost = getTabHost();
		addTab(tabHost, R.string.tab_1, Main_ACT.class);
		addTab(tabHost, R.string.tab_2, Send_tie_ACT.class);
		addTab(tabHost, R.string.tab_3, More_ACT.class);
	}

	private void addTab(TabHost tabHost, int label, Class<?> act) {
		String text = getString(label);
		tabHost.addTab(tabHost.newTabSpec(text).setIndicator(text)
				.setContent(new Intent(this, act)));
	}

	/** Called by a tab's screen on back: the whole app closes. */
	public void closeAct() {
		finish();
	}
}
