/*
 * Sends a joke id and a tag value as a POST form to a server script on a background thread, reads
 * a status string from the JSON array reply, and hands that string to the dialog on the UI thread.
 * The constructor must receive jid and joke_tag before execute() runs, because doInBackground
 * reads only these fields and ignores its params argument.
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
import org.json.JSONObject;

/**后台提交笑话的管理标记，并把返回的状态交给对话框显示*/
public class Set_joke_admin extends AsyncTask<String, Integer, String> {

	 private JSONParser jp;
	 private HDialog hd;
	 private String jid,joke_tag;
	 private Context context;
	 
		public Set_joke_admin(Context mcontext, HDialog hd,String mjid,String mjoke_tag) 
		{
			this.hd=hd;
			jp=new JSONParser();
			this.jid=mjid;
			context=mcontext;
			joke_tag=mjoke_tag;
		}

		/**
		 * 在执行实际的后台操作前，被UI 线程调用。可以在该方法中做一些准备工作，如在界面上显示一个进度条
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		/**
		 * 在执行完onPreExecute 后，该方法会被UI 线程调用，后台的计算可以在这里进行。
		 * AsyncTask 框架提供了该方法用于后台计算。
		 * *在该方法中不能对UI 当进行操作。
		 */
		@Override
		protected String doInBackground(String... params) 
		{
			String is_success="";
			try {
				// Building Parameters
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("jid", jid));
				param.add(new BasicNameValuePair("joke_tag", joke_tag));

				JSONArray jsonarr = jp.makeHttpRequest(
						"http://jokes.example/updata_joke.php", "POST", param);
				// When the array holds several objects, each one overwrites is_success, so only
				// the last object's "statu" value is returned; a null array or a missing "statu"
				// key throws and ends in the catch below.
				for(int i=0;i<jsonarr.length();i++)
				{
					JSONObject obj = jsonarr.getJSONObject(i);
					is_success=obj.getString("statu");
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Failure reaches the dialog once, as "no", through onPostExecute.
				is_success="no";
			}
			return is_success;
		}

		/**
		 * 在doInBackground(Params ...)中调用publishProgress(Progress ...)方法后执行，此处表示请求失败
		 */  
		@Override
		protected void onProgressUpdate(Integer... values) {
			hd.show("no");
			super.onProgressUpdate(values);
		}

		/**
		 * 当后台操作结束时，此方法将会被调用，计算结果将做为参数传递到此方法中，直接将结果显示到UI 组件上。
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Receives the empty string when the reply held no objects, "no" when the request
			// failed.
			hd.show(result);
		}
		

}
