package com.beldanor.joke_p.act;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.beldanor.joke_p.R;

/**
 * The app's name and version.
 */
public class About_ACT extends BaseActivity implements View.OnClickListener {

	@Override
	protected int setContent_view() {
		return R.layout.about_ll;
	}

	@Override
	protected void iniView() {
		top_title.setText(getString(R.string.about));
		btn_left.setText(getString(R.string.back));
		btn_left.setOnClickListener(this);
		btn_right.setVisibility(View.GONE);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.textView1)).setText(String.format(getString(R.string.update_banben), version));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
