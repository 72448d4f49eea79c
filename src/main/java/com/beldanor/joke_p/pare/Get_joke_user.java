/*
 * Logs a user in by name and password and reports the outcome to an HDialog's show. When
 * dataCreator already holds user data with a name, that data is reused and no request is made.
 * Otherwise a fresh user object from dataCreator.newJd() is filled from the server reply and
 * stored through Tools.set_userinfo. The status is "ok", "un" when the reply is null or empty, or
 * "no" on any exception.
 */
package com.beldanor.joke_p.pare;

import android.content.Context;

import com.beldanor.joke_p.bean.Joke_user_data;
import com.beldanor.joke_p.bean.Joke_user_list;
import com.beldanor.joke_p.intenet.JSONParser;
import com.beldanor.joke_p.interfaces.HDialog;
import com.beldanor.joke_p.tool.Tools;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Get_joke_user extends Base_Joke_type_Data {

	private HDialog hd;
	private JSONParser jp;
	private Context context;
	private Joke_user_data jud;
	private String user_name;
	private String user_password;
	private Joke_user_list joke_user;

	public Get_joke_user(HDialog h, Context context, String name,
			String password) {
		super(context);
		hd = h;
		jp = new JSONParser();
		this.context = context;
		user_name = name;
		user_password = password;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			if (dataCreator.getJd().getJ_name() != null) {

				jud = dataCreator.getJd();
				is_success = "ok";
			} else {

				jud = dataCreator.newJd();
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				// Name and password are URL-encoded as UTF-8, so "a b" is sent as a+b; a null name
				// or password makes encode throw, giving "no".
				String url = "http://joke-server.example/select_joke_user.php" + "?j_name=" + URLEncoder.encode(user_name, "UTF-8")
						+ "&j_password=" + URLEncoder.encode(user_password, "UTF-8");
				JSONArray json = jp.makeHttpRequest(url, "GET", param);
				if (json != null && json.length() > 0) {
					// Every row overwrites the same object, so with several matching rows the last
					// one is kept and stored.
					for (int i = 0; i < json.length(); i++) {
						JSONObject jb = json.getJSONObject(i);
						jud.setJ_uid(jb.getString("j_uid"));
						jud.setJ_name(jb.getString("j_name"));
						jud.setJ_password(jb.getString("j_password"));
						jud.setTime(jb.getString("time"));
						jud.setJ_image_url(jb.getString("j_image_url"));
						is_success = "ok";

					}
					if (jud != null)
						Tools.set_userinfo(context, jud.getJ_uid(),
								jud.getJ_name(), jud.getJ_password(),
								jud.getTime(), jud.getJ_image_url());
				} else {
					is_success = "un";
				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();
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

		hd.show(result);
		super.onPostExecute(result);
	}

}
