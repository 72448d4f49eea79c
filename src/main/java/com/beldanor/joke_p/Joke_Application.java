package com.beldanor.joke_p;

import android.app.Application;
import android.content.pm.PackageManager;

import com.beldanor.joke_p.bean.DataCreator;
import com.beldanor.joke_p.bean.Joke_Data;
import com.beldanor.joke_p.pare.Get_service_Vieson;
import com.beldanor.joke_p.tool.Tools;

/**
 * Holds the one DataCreator and the process-wide login, admin and version state.
 */
public class Joke_Application extends Application {

	public static final String admin = "1";
	public static final String noadmin = "0";
	/** Sent to the server as joke_tag: "1" lists hidden jokes too. Never null. */
	public static String isAdmin = noadmin;
	public static boolean is_denglu;
	/** The joke a list row was tapped on, for Joke_Talke_ACT. */
	public static Joke_Data click_main_jokeData;
	public static int localVersion, serverVersion;

	private DataCreator dataCreator;

	@Override
	public void onCreate() {
		super.onCreate();
		dataCreator = new DataCreator();
		// The saved login, if any; an empty one still gives a Joke_user_data with null fields.
		Tools.get_userinfo(this, dataCreator);
		is_denglu = dataCreator.getJd().getJ_name() != null;
		isAdmin = is_denglu && "42".equals(dataCreator.getJd().getJ_uid()) ? admin : noadmin;
		try {
			localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public DataCreator getDataCreator() {
		return dataCreator;
	}

	/**
	 * Asks the server for its version; the answer sets serverVersion and broadcasts
	 * Main_ACT.service_action.
	 */
	public void get_ServiceVersion() {
		new Get_service_Vieson(this).execute();
	}
}
