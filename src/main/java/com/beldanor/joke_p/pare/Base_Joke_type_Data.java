package com.beldanor.joke_p.pare;

import android.content.Context;
import android.os.AsyncTask;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.bean.DataCreator;
import com.beldanor.joke_p.tool.Joke_CacheHelper;

/**
 * A server request whose answer lands in the application's DataCreator.
 */
public abstract class Base_Joke_type_Data extends AsyncTask<String, Integer, String> {
	protected DataCreator dataCreator;
	protected Joke_CacheHelper cacheHelper = new Joke_CacheHelper();

	public Base_Joke_type_Data(Context context) {
		dataCreator = ((Joke_Application) context.getApplicationContext()).getDataCreator();
	}
}
