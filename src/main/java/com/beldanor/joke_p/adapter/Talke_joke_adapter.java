/*
 * Feeds the list of talk entries: name, text, time and avatar for each item. Unlike Main_adapter,
 * it keeps the list passed by the caller rather than a copy. add_arrTalke clears that same list
 * object and refills it from the argument.
 */
package com.beldanor.joke_p.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldanor.joke_p.R;
import com.beldanor.joke_p.bean.Talke_joke_data;
import com.beldanor.joke_p.tool.Tools;
import com.beldanor.joke_p.ui.ImageManager2;

import java.util.ArrayList;

public class Talke_joke_adapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Same list object the caller passed in, so changes through either reference are visible to
	 * both.
	 */
	private ArrayList<Talke_joke_data> arr_list;

	public Talke_joke_adapter(Context context,
			ArrayList<Talke_joke_data> marr_list) {
		mContext = context;
		arr_list = marr_list;
	}

	/**
	 * Clears before copying, so passing this adapter's own list leaves it empty: the clear also
	 * empties the argument, and addAll then adds nothing. The ListView is not notified here.
	 */
	public void add_arrTalke(ArrayList<Talke_joke_data> marr_list) {
		arr_list.clear();
		arr_list.addAll(marr_list);
	}

	@Override
	public int getCount() {
		return arr_list.size();
	}

	@Override
	public Object getItem(int position) {
		return arr_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Child views are looked up once when a row is first inflated, then reused from the tag
		// for recycled rows.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.talke_joke_item_ll, null);
			vh.av = (ImageView) convertView.findViewById(R.id.talke_appImg);
			vh.talke_user_name = (TextView) convertView.findViewById(R.id.talke_user_name);
			vh.talke_content = (TextView) convertView.findViewById(R.id.talke_content);
			vh.talke_joke_date = (TextView) convertView.findViewById(R.id.talke_joke_date);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		Talke_joke_data talke_joke = arr_list.get(position);
		
		ImageManager2 im = ImageManager2.from(mContext);		
		 // The avatar URL is trimmed and default_my is shown until the image loads.
		 im.displayImage(vh.av, talke_joke.getTalke_user_image_url().trim(), R.drawable.default_my);  
		 // Text size is re-read on each bind, so a changed size setting applies as rows redraw.
		 vh.talke_content.setTextSize(Tools.curren_Text_size(mContext));
		 vh.talke_user_name.setText(talke_joke.getTalke_user_name());
		 vh.talke_content.setText(talke_joke.getTalke_content());
		 vh.talke_joke_date.setText(talke_joke.getTalke_time());
		return convertView;
	}

	class ViewHolder {
		ImageView av;
		TextView talke_user_name;
		TextView talke_content;
		TextView talke_joke_date;
	}
}
