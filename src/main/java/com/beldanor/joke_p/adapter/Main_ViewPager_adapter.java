package com.beldanor.joke_p.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of a ViewPager, one image view each. The titles and picture ids are the callers'; the
 * pages are the given views.
 */
public class Main_ViewPager_adapter extends PagerAdapter {
	private List<ImageView> imageViews;

	public Main_ViewPager_adapter(String[] titles, int[] imageResId, List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(imageViews.get(position));
		return imageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
