/*
 * Feeds the main post list, holding two lists read in parallel by position: the posts and their
 * talk counts as strings. The constructor and refush_add_Item copy the caller's data into these
 * lists. getView fills each row with the name, text, date and talk count or the talk label, and
 * loads the avatar through ImageManager2. Each row's share view opens the social SDK share panel
 * preloaded with that post's text, and mSnsListener reports the outcome.
 */
package com.beldanor.joke_p.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldanor.joke_p.R;
import com.beldanor.joke_p.bean.Joke_Data;
import com.beldanor.joke_p.tool.Tools;
import com.beldanor.joke_p.ui.ImageManager2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public class Main_adapter extends BaseAdapter {

	private Context context;
	/**
	 * Must match talke_joke_num_arr in length and order: getView reads both at the same position,
	 * while getCount uses only this list.
	 */
	public ArrayList<Joke_Data> arrlist = new ArrayList<Joke_Data>();
	public ArrayList<String> talke_joke_num_arr = new ArrayList<String>();
	public ScheduledExecutorService scheduledExecutorService;
	private ListView lv;
	private UMSocialService controller;
	
	/**
	 * Contents are copied into this adapter's own lists, so later changes to the caller's lists
	 * are not seen.
	 */
	public Main_adapter(ArrayList<Joke_Data> marrlist,
			 Context context,ArrayList<String> mtalke_joke_num_arr ,ListView mlv) {
		this.context = context;
		arrlist.addAll(marrlist);
		talke_joke_num_arr.addAll(mtalke_joke_num_arr);
		lv = mlv;
	}

	@Override
	public int getCount() {
		return arrlist.size();
	}

	@Override
	public Object getItem(int position) {
		return arrlist.get(position);
	}

	/**
	 * Replaces both lists together but does not notify the ListView; the caller must call
	 * notifyDataSetChanged for the rows to redraw.
	 */
	public void refush_add_Item(ArrayList<Joke_Data> marrlist,ArrayList<String> tn) {
		arrlist.clear();
		talke_joke_num_arr.clear();
		arrlist.addAll(marrlist);
		talke_joke_num_arr.addAll(tn);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler vh;
		// The holder is stored in the row's tag, but the child views are still looked up again on
		// every bind below.
		if (convertView == null) {
			vh = new ViewHoler();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.main_lv_item_ll, null);
			convertView.setTag(vh);
		} else {
			vh = (ViewHoler) convertView.getTag();
		}
		vh.user_name = (TextView) convertView.findViewById(R.id.user_name);
		vh.joke_content = (TextView) convertView.findViewById(R.id.joke_content);
		// Text size is read from Tools.curren_Text_size on each bind, so a changed setting shows
		// as rows redraw.
		vh.joke_content.setTextSize(Tools.curren_Text_size(context));
		vh.joke_date = (TextView) convertView.findViewById(R.id.joke_date);
		vh.s_share_id = (TextView) convertView.findViewById(R.id.s_share_id);
		
		vh.joke_appImg = (ImageView) convertView.findViewById(R.id.joke_appImg);
		vh.share_id = (TextView) convertView.findViewById(R.id.share_id);
		
		
		// A count of "0" shows the talk label instead of the number; for example "3" is shown as
		// is.
		if (talke_joke_num_arr.get(position).equals("0")) {
			vh.share_id.setText(context.getString(R.string.talke));
		}else {
			vh.share_id.setText(talke_joke_num_arr.get(position));
		}
		
		vh.user_name.setText(arrlist.get(position).getUser_j_name());
		vh.joke_content.setText(arrlist.get(position).getJoke_content());
		vh.joke_date.setText(arrlist.get(position).getData_time());
		// A new listener is attached on every bind, replacing the one from the row's earlier item.
		vh.s_share_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the list view's header rows, if any, come before the data items
				int position = lv.getPositionForView(v) - lv.getHeaderViewsCount();
				// Runs at click time with the recomputed index; for example, with one header, list
				// position 3 gives arrlist index 2, whose text becomes the share content.
				controller = UMServiceFactory.getUMSocialService("tttt", RequestType.SOCIAL);
				controller.openShare(context, false);
				controller.setShareContent(arrlist.get(position).getJoke_content());
				// Outcome callbacks for this share go to mSnsListener below.
				controller.registerListener(mSnsListener);
				com.umeng.socom.Log.LOG = true;
			}
		});
		
		String str_url = arrlist.get(position).getUser_j_image_url();
		Log.e("adapter", position + "--position--"
				+ arrlist.get(position).getUser_j_image_url());
		
		// The placeholder default_my is used while the avatar URL, trimmed of spaces, is being
		// loaded.
		final ImageManager2 im = ImageManager2.from(context);		
		 im.displayImage(vh.joke_appImg, str_url.trim(), R.drawable.default_my);  
		
		return convertView;
	}

	/**
	 * Per-row cache kept in the row view's tag.
	 */
	class ViewHoler {
		TextView user_name;
		TextView joke_content;
		TextView joke_date;
		TextView s_share_id;
		ImageView joke_appImg;
		TextView share_id;
	}
	
	
	/**
	 * Only shows a toast and writes a log on start and on completion; platform and status code are
	 * ignored.
	 */
	SocializeListeners.SnsPostListener mSnsListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {
			Toast.makeText(context, "ActionBarExample callback on onStart", Toast.LENGTH_LONG).show();
			Log.e("t","onStart");
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
			Toast.makeText(context, "ActionBarExample callback on onComplete", Toast.LENGTH_LONG).show();
			Log.e("t", "onComplete");
		}
	};
	
}
