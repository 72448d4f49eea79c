package com.beldanor.joke_p.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.beldanor.joke_p.MainActivity;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.adapter.Main_ViewPager_adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro shown on the first run: picture pages; on the last one the start button shows and
 * opens MainActivity.
 */
public class TestWeiXinWhatsNewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lunmain);
		final int[] pictures = { R.drawable.w01, R.drawable.w02, R.drawable.w03 };
		List<ImageView> pages = new ArrayList<ImageView>();
		for (int res : pictures) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(res);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			pages.add(iv);
		}
		final View startBtn = findViewById(R.id.startBtn);
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestWeiXinWhatsNewActivity.this, MainActivity.class));
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.ScrollLayout);
		pager.setAdapter(new Main_ViewPager_adapter(null, pictures, pages));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				startBtn.setVisibility(position == pictures.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
	}
}
