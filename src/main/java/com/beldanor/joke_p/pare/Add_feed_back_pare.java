/*
 * Sends a feedback text and a contact detail to the server as a POST off the UI thread and reports
 * the outcome through an HDialog. The server's status string reaches show in onPostExecute. If the
 * request or parsing throws, publishProgress first makes show receive "no" on the UI thread, and
 * onPostExecute then still calls show with an empty string.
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

public class Add_feed_back_pare extends AsyncTask<String, Integer, String> {

	private JSONParser jp;
	private HDialog hd;
	private String feed_content;
	private String feed_lianluo;
	private Context context;

	public Add_feed_back_pare(Context mcontext, HDialog hd,String mfeed_content,String mfeed_lianluo) {
		this.hd = hd;
		jp = new JSONParser();
		feed_content = mfeed_content;
		this.context = mcontext;
		feed_lianluo=mfeed_lianluo;
	}
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("feed_content", feed_content));
			param.add(new BasicNameValuePair("contact_way", feed_lianluo));
			String url = "http://joke-server.example/Add_feed_back.php";
			JSONArray jsonarr = jp.makeHttpRequest(url, "POST", param);
			// Each pass overwrites the status, so only the last object's "statu" survives; an
			// empty array leaves the result empty.
			for (int i = 0; i < jsonarr.length(); i++) {
				is_success = jsonarr.getJSONObject(i).getString("statu");
			}
		} catch (Exception e) {
			e.printStackTrace();
			publishProgress(0);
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
