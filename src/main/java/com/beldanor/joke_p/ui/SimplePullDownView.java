package com.beldanor.joke_p.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanor.joke_p.R;

/**
 * Holds the ListView declared inside it. Pulling the list down from its top past the header and
 * letting go refreshes; reaching the last row while there is more loads more, once until
 * onLoadMoreComplete.
 */
public class SimplePullDownView extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnRefreshListioner {
		void onRefresh();

		void onLoadMore();
	}

	private OnRefreshListioner refreshListioner;
	private ListView listView;
	private View header, header_progress, footer_bar;
	private TextView pull_note, refresh_time;
	private final int header_height;
	private final int touch_slop;
	private boolean refreshing, loading_more, has_more = true;
	private float down_y;

	public SimplePullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header_height = (int) (60 * getResources().getDisplayMetrics().density);
		touch_slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		listView = (ListView) getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		header = inflater.inflate(R.layout.refresh_layout, this, false);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		header_progress = header.findViewById(R.id.ref);
		pull_note = (TextView) header.findViewById(R.id.pull_note);
		refresh_time = (TextView) header.findViewById(R.id.refresh_time);
		View footer = inflater.inflate(R.layout.refresh_bar, listView, false);
		footer_bar = footer.findViewById(R.id.refbar);
		listView.addFooterView(footer, null, false);
		listView.setOnScrollListener(this);
	}

	public void setRefreshListioner(OnRefreshListioner listioner) {
		refreshListioner = listioner;
	}

	/** Opens the header on "loading" and asks the listener for fresh rows. */
	public void onRefresh() {
		refreshing = true;
		setHeaderHeight(header_height);
		pull_note.setText(R.string.note_pull_loading);
		header_progress.setVisibility(VISIBLE);
		if (refreshListioner != null) {
			refreshListioner.onRefresh();
		}
	}

	/**
	 * Shows the header pulled down by -distance, a scroll offset (negative pulls down). While
	 * refreshing the header stays open at least to its own height.
	 */
	public void move(float distance, boolean auto) {
		int height = (int) Math.max(-distance, refreshing ? header_height : 0);
		setHeaderHeight(height);
		if (!refreshing) {
			pull_note.setText(height >= header_height ? R.string.note_pull_refresh : R.string.note_pull_down);
		}
	}

	/** Closes the header; it keeps the time of this update. */
	public void onRefreshComplete(String time) {
		refreshing = false;
		setHeaderHeight(0);
		header_progress.setVisibility(GONE);
		pull_note.setText(R.string.note_pull_down);
		refresh_time.setText(getContext().getString(R.string.note_update_at) + time);
	}

	/** Closes the footer; the next time the last row shows, more may load again. */
	public void onLoadMoreComplete(String time) {
		loading_more = false;
		footer_bar.setVisibility(GONE);
	}

	public void setHasMore(boolean hasMore) {
		has_more = hasMore;
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		header.requestLayout();
	}

	private boolean listAtTop() {
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int rows = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
		if (has_more && !loading_more && !refreshing && rows > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount && refreshListioner != null) {
			loading_more = true;
			footer_bar.setVisibility(VISIBLE);
			refreshListioner.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			down_y = ev.getY();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing
				&& ev.getY() - down_y > touch_slop && listAtTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			move(down_y - ev.getY(), false);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (header.getLayoutParams().height >= header_height) {
				onRefresh();
			} else {
				setHeaderHeight(0);
			}
		}
		return true;
	}
}
