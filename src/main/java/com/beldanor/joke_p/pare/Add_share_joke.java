/*
 * Posts a user id and a joke text to the server's share endpoint in the background and passes the
 * returned status to an HDialog's show. On any exception, error is called straight from
 * doInBackground, which AsyncTask runs on a worker thread, and show then still receives an empty
 * string.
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

public class Add_share_joke extends AsyncTask<String, Integer, String> {

	private JSONParser jp;
	private HDialog hd;
	private String j_uid;
	private String joke_content;
	private Context context;
	private Joke_listdata joke_listdata;
	private String image_url;

	public Add_share_joke(Context mcontext, HDialog hd, String mj_uid,String mcontent) {
		this.hd = hd;
		jp = new JSONParser();
		j_uid = mj_uid;
		context = mcontext;
		joke_content=mcontent;
		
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
			param.add(new BasicNameValuePair("joke_content", joke_content));
			String url = "http://joke-server.example/share_jok.php";
			JSONArray jsonarr = jp.makeHttpRequest(url, "POST", param);
			// Only the last array element's "statu" is kept; an empty array returns an empty
			// string, and a null array throws inside the try and takes the error path.
			for (int i = 0; i < jsonarr.length(); i++) {
				is_success = jsonarr.getJSONObject(i).getString("statu");
			}
		} catch (Exception e) {
			e.printStackTrace();
			is_success = "";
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
