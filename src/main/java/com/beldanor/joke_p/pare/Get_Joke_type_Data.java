/*
 * Loads the list of joke categories, each with a picture URL, a name and a numeric id, and reports
 * a status to an HDialog. When dataCreator holds no category list, a new one is created, filled
 * from the server's StoryType reply and saved through Joke_CacheHelper; otherwise the held list is
 * reused with "ok".
 */
package com.beldanor.joke_p.pare;

import android.content.Context;

import com.beldanor.joke_p.bean.Joke_type_data;
import com.beldanor.joke_p.bean.Joke_type_listdata;
import com.beldanor.joke_p.intenet.JSONParser;
import com.beldanor.joke_p.interfaces.HDialog;
import com.beldanor.joke_p.tool.Joke_CacheHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Get_Joke_type_Data extends Base_Joke_type_Data {
	private HDialog hd;
	private JSONParser jp;
	private Joke_type_listdata joke_list;
	private Context context;

	public Get_Joke_type_Data(HDialog h, Context context) {
		super(context);
		hd = h;
		jp = new JSONParser();

		this.context = context;
	}

	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String is_success = "";
		try {
			cacheHelper.get_Joke_type_object(context, Joke_CacheHelper.JOKE_TYPE);
			if (dataCreator.getJoke_type_list() == null) {

				joke_list = dataCreator.NewJoke_type_list();
				List<NameValuePair> param = new ArrayList<NameValuePair>();

				JSONArray json = jp.makeHttpRequest(
						"http://joke-server.example/StoryType.php", "GET", param);

				// The status turns "ok" only inside the loop, so an empty reply returns an empty
				// string while the empty list is still saved.
				for (int i = 0; i < json.length(); i++) {
					JSONObject jb = json.getJSONObject(i);
					Joke_type_data jtd = new Joke_type_data();
					jtd.setJoke_type_picUrl(jb.getString("pic_url"));
					jtd.setJoke_type(jb.getString("joke_type_name"));
					// A non-numeric id throws here, giving "no" and an error call made on the
					// worker thread, and the save below is skipped.
					jtd.setType_id(Integer.parseInt(jb.getString("id")));
					joke_list.arr_joke_type.add(jtd);
					is_success = "ok";
				}
				Joke_CacheHelper.save_Joke_type_object(joke_list, Joke_CacheHelper.JOKE_TYPE);

			} else {
				joke_list = dataCreator.getJoke_type_list();
				is_success = "ok";
			}

		} catch (Exception ex) {

			ex.printStackTrace();
			is_success = "no";
			hd.error();
		}

		return is_success;
	}

	@Override
	protected void onPostExecute(String result) {
		hd.show(result);
		super.onPostExecute(result);
	}

}
