/*
 * Fetches one page of jokes with a GET request, parses the reply into the Joke_listdata obtained
 * from dataCreator.NewJoke_list(), then reports a status to an HDialog's show. The query carries
 * num and start_num for paging, joke_tag from admin_index, and j_uid and is_talke when they are
 * not null. The reply is an array of arrays whose objects are sorted into a total count, comment
 * counts or joke records. The status is "ok" after parsing, "un" when the request returns null and
 * "no" on any exception, in which case the list keeps whatever was added before the failure.
 */
package com.beldanor.joke_p.pare;

import android.content.Context;
import android.util.Log;

import com.beldanor.joke_p.bean.Joke_Data;
import com.beldanor.joke_p.bean.Joke_listdata;
import com.beldanor.joke_p.intenet.JSONParser;
import com.beldanor.joke_p.interfaces.HDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Get_Joke_List extends Base_Joke_type_Data {
	private JSONParser jp;
	private HDialog hd;
	private int start_num;
	private int num;
	private String j_uid;
	private String is_talke;
	private Joke_listdata joke_listdata;
	private Context context;
	private String admin_index="0";

	public Get_Joke_List(Context mcontext, HDialog hd, int start_num, int num,
			String mj_uid, String mis_talke,String madmin_index) {
		super(mcontext);
		this.hd = hd;
		jp = new JSONParser();
		this.start_num = start_num;
		this.num = num;
		j_uid = mj_uid;
		is_talke = mis_talke;
		this.context = mcontext;
		admin_index=madmin_index;

	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			joke_listdata = dataCreator.NewJoke_list();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			String url = null;
			// Three URL shapes: with j_uid=5, is_talke=1, num=10, start_num=0 and admin_index "0"
			// the query is ?j_uid=5&num=10&start_num=0&is_talke=1&joke_tag=0. Without is_talke
			// that parameter is dropped, and without j_uid both are. Values are appended as they
			// are, so a null admin_index becomes joke_tag=null.
			if (j_uid != null) {
				if (is_talke != null) {
					url = "http://joke-server.example/getjoketype.php" + "?j_uid=" + j_uid
							+ "&num=" + num + "&start_num=" + start_num
							+ "&is_talke=" + is_talke+ "&joke_tag="+admin_index;
				} else {
					url = "http://joke-server.example/getjoketype.php" + "?j_uid=" + j_uid
							+ "&num=" + num + "&start_num=" + start_num+ "&joke_tag="+admin_index;
				}
			} else {
				url = "http://joke-server.example/getjoketype.php" + "?num=" + num
						+ "&start_num=" + start_num+ "&joke_tag="+admin_index;
			}
			Log.e("tag", url);
			JSONArray jsonarr = jp.makeHttpRequest(url, "GET", param);
			if (jsonarr != null) {
				Log.e("tag", jsonarr + "");
				if (is_talke != null) {
					for (int i = 0; i < jsonarr.length(); i++) {
						JSONArray mjsonarr = jsonarr.getJSONArray(i);
						for (int j = 0; j < mjsonarr.length(); j++) {
							JSONObject jb = mjsonarr.getJSONObject(j);
							Joke_Data jdd = new Joke_Data();
							// The test looks at the object's whole JSON text, not only its keys. A
							// count object sets the total via Integer.parseInt, so a non-numeric
							// count ends the whole parse with "no".
							if (jb.toString().contains("COUNT(*)")) {
								if (jb.getString("COUNT(*)") != null) {
									Log.e("tag", jb.getString("COUNT(*)"));
									joke_listdata.setSum_num(Integer.parseInt(jb.getString("COUNT(*)")));
								}
							} else if (jb.toString().contains("talke_joke_num")) {
								if (jb.getString("talke_joke_num") != null) {
									joke_listdata.talke_joke_num.add(jb
											.getString("talke_joke_num"));
								}
							} else {
								// Any missing key makes getString throw, which aborts the page
								// with "no" even if earlier jokes were already added.
								jdd.setJ_uid(jb.getString("j_uid"));
								jdd.setJid(jb.getString("jid"));
								jdd.setJoke_name(jb.getString("joke_title"));
								jdd.setJoke_content(jb.getString("joke_content"));
								jdd.setData_time(jb.getString("Data_time"));
								jdd.setBeizhu(jb.getString("beizhu"));
								jdd.setImageurl(jb.getString("image_url"));
								jdd.setUser_j_name(jb.getString("j_name"));
								jdd.setUser_j_image_url(jb.getString("j_image_url"));
								joke_listdata.arr_joke.add(jdd);
							}

						}

					}
					is_success = "ok";
				} else {

					// Parsing here matches the is_talke branch; is_talke only changes the URL.
					for (int i = 0; i < jsonarr.length(); i++) {

						JSONArray mjsonarr = jsonarr.getJSONArray(i);
						for (int j = 0; j < mjsonarr.length(); j++) {
							JSONObject jb = mjsonarr.getJSONObject(j);
							Log.e("p",jb.toString().contains("COUNT(*)") + "");

							if (jb.toString().contains("COUNT(*)")) {

								if (jb.getString("COUNT(*)") != null) {
									Log.e("tag", jb.getString("COUNT(*)"));
									joke_listdata.setSum_num(Integer.parseInt(jb
											.getString("COUNT(*)")));
								}
							} else if (jb.toString().contains("talke_joke_num")) {
								if (jb.getString("talke_joke_num") != null) {
									joke_listdata.talke_joke_num.add(jb
											.getString("talke_joke_num"));
								}
							} else {
								Joke_Data jdd = new Joke_Data();
								jdd.setJ_uid(jb.getString("j_uid"));
								jdd.setJid(jb.getString("jid"));
								jdd.setJoke_name(jb.getString("joke_title"));
								jdd.setJoke_content(jb.getString("joke_content"));
								jdd.setData_time(jb.getString("Data_time"));
								jdd.setBeizhu(jb.getString("beizhu"));
								jdd.setImageurl(jb.getString("image_url"));
								jdd.setUser_j_name(jb.getString("j_name"));
								jdd.setUser_j_image_url(jb.getString("j_image_url"));
								joke_listdata.arr_joke.add(jdd);
							}

						}

					}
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
	protected void onProgressUpdate(Integer... values) {
		hd.show("no");
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		hd.show(result);
	}

}
