/*
 * Posts a comment on a joke to the server, made of the user id, the comment text and the joke id
 * jid, and hands the returned status string to an HDialog's show once the background work ends.
 */
package com.beldanor.joke_p.pare;

import android.content.Context;
import android.os.AsyncTask;

import com.beldanor.joke_p.intenet.JSONParser;
import com.beldanor.joke_p.interfaces.HDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class Add_talke_joke_pare extends AsyncTask<String, Integer, String> {

	private JSONParser jp;
	private HDialog hd;
	private String j_uid;
	private String takle_content;
	private String jid;
	private Context context;

	public Add_talke_joke_pare(Context mcontext, HDialog hd, String mj_uid,String mjid,String mcontent) {
		this.hd = hd;
		jp = new JSONParser();
		j_uid = mj_uid;
		context = mcontext;
		takle_content=mcontent;
		jid=mjid;
		
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("j_uid",j_uid));
			param.add(new BasicNameValuePair("talke_content", takle_content));
			param.add(new BasicNameValuePair("jid", jid));
			String url = "http://joke-server.example/Add_talke_joke.php";
			JSONArray jsonarr = jp.makeHttpRequest(url, "POST", param);
			// The last element's "statu" wins; an empty array gives an empty result.
			for (int i = 0; i < jsonarr.length(); i++) {
				is_success = jsonarr.getJSONObject(i).getString("statu");
			}
		} catch (Exception e) {
			e.printStackTrace();
			is_success = "";
			// This runs on AsyncTask's worker thread, before onPostExecute passes the empty string
			// to show, so an HDialog sees error followed by show.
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
