package com.beldanor.joke_p.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.adapter.Talke_joke_adapter;
import com.beldanor.joke_p.bean.Joke_Data;
import com.beldanor.joke_p.bean.Talke_joke_data;
import com.beldanor.joke_p.interfaces.DefaultHDialog;
import com.beldanor.joke_p.pare.Get_joke_talke_data;
import com.beldanor.joke_p.tool.Tools;
import com.beldanor.joke_p.ui.SimplePullDownView;

import java.util.ArrayList;

/**
 * One joke, the one in Joke_Application.click_main_jokeData, with its comments. The comments load
 * again each time the screen shows, so a comment just posted appears on return.
 */
public class Joke_Talke_ACT extends BaseActivity implements View.OnClickListener,
		SimplePullDownView.OnRefreshListioner {
	private Joke_Data joke;
	private SimplePullDownView mPullDownView;
	private Talke_joke_adapter madapter;

	@Override
	protected int setContent_view() {
		return R.layout.talke_joke_ll;
	}

	@Override
	protected void iniView() {
		joke = Joke_Application.click_main_jokeData;
		top_title.setText(joke.getUser_j_name());
		btn_left.setText(getString(R.string.back));
		btn_left.setOnClickListener(this);
		btn_right.setText(getString(R.string.talke));
		btn_right.setOnClickListener(this);
		TextView content = (TextView) findViewById(R.id.top_talke);
		content.setTextSize(Tools.curren_Text_size(this));
		content.setText(joke.getJoke_content());
		mPullDownView = (SimplePullDownView) findViewById(R.id.talke_pull_down_view);
		mPullDownView.setRefreshListioner(this);
		// All comments come in one answer, so there is never more to load.
		mPullDownView.setHasMore(false);
		madapter = new Talke_joke_adapter(this, new ArrayList<Talke_joke_data>());
		((ListView) findViewById(R.id.talke_joke_lv)).setAdapter(madapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPullDownView.onRefresh();
	}

	@Override
	public void onRefresh() {
		new Get_joke_talke_data(this, new Talke_hd(), 0, 0, joke.getJid()).execute();
	}

	@Override
	public void onLoadMore() {
		mPullDownView.onLoadMoreComplete(Tools.getTime());
	}

	/** "ok" shows the comments, "un" (none) or an empty answer the no-comment toast. */
	class Talke_hd extends DefaultHDialog {
		@Override
		public void show(String result) {
			if (result.equals("ok")) {
				madapter.add_arrTalke(dataCreator.getTalke_joke_list_data().arr_talke_joke);
				madapter.notifyDataSetChanged();
			} else if (result.equals("no")) {
				Tools.Toast_show(Joke_Talke_ACT.this, R.string.network_error);
			} else {
				Tools.Toast_show(Joke_Talke_ACT.this, R.string.talke_joke_null);
			}
			mPullDownView.onRefreshComplete(Tools.getTime());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			Intent intent = new Intent(this, Share_tie_ACT.class);
			intent.putExtra("goto_share", 1);
			intent.putExtra("jid", joke.getJid());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
