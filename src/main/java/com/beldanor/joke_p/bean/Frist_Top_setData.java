/*
 * Drives a five-page image banner: it builds the pages, dots and title from fixed resources, then
 * auto-advances the pager on a background schedule. A single-thread scheduled executor runs
 * ScrollTask, which steps currentItem and posts a message; the handler then moves the ViewPager on
 * the handler's thread. Swipes go through MyPageChangeListener, which writes currentItem under the
 * same lock and updates the title and dot highlight. The constructor needs the inflated view that
 * contains the pager, dots and title.
 */
package com.beldanor.joke_p.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldanor.joke_p.R;
import com.beldanor.joke_p.adapter.Main_ViewPager_adapter;
import com.beldanor.joke_p.ui.AsyncImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Frist_Top_setData {
	private TextView tv_title;
	private int[] imageResId;
	private String[] titles;
	private List<ImageView> imageViews;
	private List<View> dots;
	public  ScheduledExecutorService scheduledExecutorService;
	// written by the scroll task and by swipes, read by the handler
	private volatile int currentItem = 0;
	/**
	 * The no-argument Handler binds to the looper of the thread constructing this object, so
	 * setCurrentItem runs there rather than on the executor thread; viewPager is read only when a
	 * message arrives, after initData has set it.
	 */
	public Handler handler = new Handler() {
		 @Override
		 public void handleMessage(Message msg) {
			 viewPager.setCurrentItem(currentItem);
		 	}

	 };	
	private View view;
	private ViewPager viewPager;
	private Context context;
	public Frist_Top_setData(View view,Context context) {
		super();
		this.view=view;
		this.context=context;
		// initData must run before scheduling, because ScrollTask locks on viewPager and reads
		// imageViews, both null until then.
		initData();
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每两秒钟切换一次图片显示  
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
	}
	

private void initData() {
	imageResId = new int[] { R.drawable.a, R.drawable.b, R.drawable.c,R.drawable.d, R.drawable.e };

	// Sized from imageResId, so the five title assignments below only fit while there are exactly
	// five images.
	titles = new String[imageResId.length];  
    titles[0] = "测试1";  
    titles[1] = "测试2";  
    titles[2] = "测试3";  
    titles[3] = "测试4";  
    titles[4] = "测试5";  
    imageViews = new ArrayList<ImageView>();  
  
    // 初始化图片资源  
    for (int i = 0; i < imageResId.length; i++) {  
        AsyncImageView imageView = new AsyncImageView(context);  
        imageView.setImageResource(imageResId[i]);  
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);  
        imageViews.add(imageView);  
    }  
  
    // Dots are indexed by page position in onPageSelected, so their count must equal the number of
    // pages.
    dots = new ArrayList<View>();  
    dots.add(view.findViewById(R.id.v_dot0));  
    dots.add(view.findViewById(R.id.v_dot1));  
    dots.add(view.findViewById(R.id.v_dot2));  
    dots.add(view.findViewById(R.id.v_dot3));  
    dots.add(view.findViewById(R.id.v_dot4));  
  
    tv_title =(TextView) view.findViewById(R.id.tv_title);  
    tv_title.setText(titles[0]);  
  
    viewPager = (ViewPager) view.findViewById(R.id.vp); 
    // The adapter receives the same titles, resources and image views, so page positions line up
    // with titles and dots indices.
    viewPager.setAdapter(new Main_ViewPager_adapter(titles, imageResId, imageViews));  
  
    viewPager.setOnPageChangeListener(new MyPageChangeListener());
  }

private class ScrollTask implements Runnable {  
	  
    @Override
    public void run() {  
        synchronized (viewPager) {  
            System.out.println("currentItem: " + currentItem);  
            // Wraps back to the first page, e.g. with five images 4 becomes (4+1)%5 = 0.
            currentItem = (currentItem + 1) % imageViews.size(); 
            // An empty message is enough; the handler only reads currentItem.
            handler.obtainMessage().sendToTarget();
        }  
    }  
  
}
private class MyPageChangeListener implements ViewPager.OnPageChangeListener {  
	  
    private int oldPosition = 0;  
    @Override
    public void onPageScrollStateChanged(int arg0) {  
  
    }  
  
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {  
  
    }  
  
    @Override
    public void onPageSelected(int position) {  
        // Shares the viewPager lock with ScrollTask so a swipe and an auto-advance cannot
        // interleave their writes to currentItem.
        synchronized (viewPager) {
            currentItem = position;
        }
        tv_title.setText(titles[position]);  
        // oldPosition starts at 0, so the first change un-highlights the first dot.
        dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);  
        dots.get(position).setBackgroundResource(R.drawable.dot_focused);  
        oldPosition = position;  
    }  
}
	}
