/*
 * Registers a user by posting a name, a password and, when given, an image URL to the server, then
 * reports the returned status through an HDialog. doInBackground builds the form, sends it and
 * keeps the last "statu" value; onPostExecute delivers that string to show, which is empty after a
 * failure.
 */
package com.beldanor.joke_p.pare;

import android.content.Context;
import android.os.AsyncTask;

import com.beldanor.joke_p.bean.Joke_listdata;
import com.beldanor.joke_p.intenet.JSONParser;
import com.beldanor.joke_p.interfaces.HDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class Add_user_Data extends AsyncTask<String, Integer, String> {

	private JSONParser jp;
	private HDialog hd;
	private String user_name;
	private String password;
	private String image_url;
	private Context context;
	private Joke_listdata joke_listdata;

	public Add_user_Data(Context mcontext, HDialog hd, String user_name,
			String password, String image_url) {
		this.hd = hd;
		jp = new JSONParser();
		this.user_name = user_name;
		this.password = password;
		this.image_url = image_url;
		this.context = mcontext;
	}

	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("j_name", user_name));
			param.add(new BasicNameValuePair("j_password", password));
			// A null image URL leaves the j_image_url field out of the form entirely rather than
			// sending it empty.
			if (image_url != null) {
				param.add(new BasicNameValuePair("j_image_url", image_url));

			}
			String url = "http://joke-server.example/Add_joke_user.php";
			JSONArray jsonarr = jp.makeHttpRequest(url, "POST", param);
			for (int i = 0; i < jsonarr.length(); i++) {
				is_success = jsonarr.getJSONObject(i).getString("statu");
			}
		} catch (Exception e) {
			e.printStackTrace();
			is_success = "";
			// Called on the worker thread; the empty result still reaches show afterwards.
			hd.error();
		}
		return is_success;

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		hd.show(result);
	}

}
