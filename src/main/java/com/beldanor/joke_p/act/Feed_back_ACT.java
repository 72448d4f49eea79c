package com.beldanor.joke_p.act;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.beldanor.joke_p.R;
import com.beldanor.joke_p.interfaces.DefaultHDialog;
import com.beldanor.joke_p.pare.Add_feed_back_pare;
import com.beldanor.joke_p.tool.Tools;

/**
 * Sends feedback and a way to reach the user to the server.
 */
public class Feed_back_ACT extends BaseActivity implements View.OnClickListener {
	private EditText feed_content_ed, feed_lianluo_ed;
	private ProgressDialog pd;

	@Override
	protected int setContent_view() {
		return R.layout.feed_back_ll;
	}

	@Override
	protected void iniView() {
		top_title.setText(getString(R.string.feed_back));
		btn_left.setText(getString(R.string.back));
		btn_right.setText(getString(R.string.tijiao));
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		feed_content_ed = (EditText) findViewById(R.id.feed_content_ed);
		feed_lianluo_ed = (EditText) findViewById(R.id.feed_lianluo_ed);
		pd = new ProgressDialog(this);
		pd.setTitle(getString(R.string.tishi));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			String content = feed_content_ed.getText().toString();
			if (Tools.isNull(content)) {
				Tools.Toast_show(this, R.string.feed_isnull);
				break;
			}
			pd.show();
			new Add_feed_back_pare(this, new DefaultHDialog() {
				@Override
				public void show(String result) {
					pd.dismiss();
					if (result.equals("ok")) {
						Tools.Toast_show(Feed_back_ACT.this, R.string.feed_ok);
						finish();
					} else {
						Tools.Toast_show(Feed_back_ACT.this, R.string.feed_no);
					}
				}
			}, content, feed_lianluo_ed.getText().toString()).execute();
			break;
		default:
			break;
		}
	}
}
