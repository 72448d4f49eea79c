/*
 * Asks the server for its version string and delivers it in one of two ways chosen by the
 * constructor. With an HDialog, the string goes to show and a failure triggers error through
 * publishProgress. Without one, the string is parsed as an int into Joke_Application.serverVersion
 * and a broadcast with Main_ACT.service_action is sent.
 */
package com.beldanor.joke_p.pare;

import android.content.Context;
import android.content.Intent;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.bean.Joke_user_data;
import com.beldanor.joke_p.intenet.JSONParser;
import com.beldanor.joke_p.interfaces.HDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

public class Get_service_Vieson extends Base_Joke_type_Data {
	private HDialog hd = null;

	private JSONParser jp = new JSONParser();
	private Context context;
	private Joke_user_data jud;

	public Get_service_Vieson(Context context) {
		super(context);
		this.context = context;
	}

	public Get_service_Vieson(Context context, HDialog mhd) {
		super(context);
		this.context = context;
		hd = mhd;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			String url = "http://joke-server.example/get_service_Verson.php";
			JSONArray json = jp.makeHttpRequest(url, "GET", param);
			if (json != null) {
				for (int i = 0; i < json.length(); i++) {

					// The last element's serviceVerson is kept; a null or empty reply leaves an
					// empty string.
					is_success = json.getJSONObject(i).getString(
							"serviceVerson");
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			publishProgress(0);
		}
		return is_success;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (hd != null) {
			hd.error();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (hd != null) {
			hd.show(result);
		} else {

			// An empty or non-numeric result, as after any failure, makes parseInt throw, so
			// serverVersion stays unchanged and no broadcast is sent; "3" sets it to 3 and
			// broadcasts.
			try {
				Joke_Application.serverVersion=Integer.parseInt(result);
				 Intent intent = new Intent(Main_ACT.service_action);
				 context.sendBroadcast(intent);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		super.onPostExecute(result);
	}

}
