/*
 * Fetches the comments attached to one joke, identified by jid, and appends each as a
 * Talke_joke_data to the list obtained from dataCreator.NewTalke_joke_list_data(). Each comment
 * carries the author's name and image URL, a time, the text and an id. The outcome reaches an
 * HDialog's show as "ok", "un", "no" or an empty string.
 */
package com.beldanor.joke_p.pare;

import android.content.Context;
import android.util.Log;

import com.beldanor.joke_p.bean.Talke_joke_data;
import com.beldanor.joke_p.bean.Talke_joke_list_data;
import com.beldanor.joke_p.intenet.JSONParser;
import com.beldanor.joke_p.interfaces.HDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Get_joke_talke_data extends Base_Joke_type_Data {
	private JSONParser jp;
	private HDialog hd;
	private int start_num;
	private int num;
	private String jid;
	private Context context;
	private String tag="Get_talke_joke_data";
	private Talke_joke_list_data talke_joke_list_data;

	public Get_joke_talke_data(Context mcontext, HDialog hd, int start_num,
			int num, String mjid) {
		super(mcontext);
		this.hd = hd;
		jp = new JSONParser();
		this.start_num = start_num;
		this.num = num;
		jid = mjid;
		context = mcontext;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			talke_joke_list_data = dataCreator.NewTalke_joke_list_data();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			// Only jid goes into the query, as it is; jid "12" gives select_talke_joke.php?jid=12.
			String url = "http://joke-server.example/select_talke_joke.php" + "?jid=" + jid;
			Log.e(tag, url);
			JSONArray jsonarr = jp.makeHttpRequest(url, "GET", param);
			// A null reply gives "un". An empty array gives an empty string because "ok" is set
			// only per parsed comment. A missing key in any object gives "no", keeping the
			// comments added before it.
			if (jsonarr != null) {

				for (int i = 0; i < jsonarr.length(); i++) {

					JSONObject jb = jsonarr.getJSONObject(i);
					Talke_joke_data talke_data = new Talke_joke_data();
					talke_data.setTalke_user_name(jb.getString("j_name"));
					talke_data.setTalke_time(jb.getString("talke_time"));
					talke_data.setTalke_content(jb.getString("talke_content"));
					talke_data.setTalke_user_image_url(jb.getString("j_image_url"));
					talke_data.setId(jb.getString("talke_id"));
					talke_joke_list_data.arr_talke_joke.add(talke_data);
					is_success = "ok";

				}

			} else {
				is_success = "un";
			}
		} catch (Exception e) {
			e.printStackTrace();
			is_success = "no";

		}
		return is_success;

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		hd.show(result);
	}

}
