/*
 * Saves lists of joke types and of jokes to disk with Java object serialization, one ".obj" file
 * per given name in one of two subfolders of the app's cache directory, and reads them back into
 * the DataCreator held by the application. The two save methods are static and write the object
 * they are given. The two load methods are instance methods: each first fetches the DataCreator
 * from the application context, then hands it the deserialized object. Every I/O or class error is
 * caught and printed, so a missing or unreadable file leaves the DataCreator's data untouched and
 * the caller gets no signal.
 */
package com.beldanor.joke_p.tool;

import android.content.Context;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.bean.DataCreator;
import com.beldanor.joke_p.bean.Joke_Data;
import com.beldanor.joke_p.bean.Joke_listdata;
import com.beldanor.joke_p.bean.Joke_type_data;
import com.beldanor.joke_p.bean.Joke_type_listdata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * Keeps the DataCreator fetched by the last load call in a field.
 */
public class Joke_CacheHelper {

	/**
	 * 缓存主文件夹地址
	 */
	public static final String cache_path = "/data/data/com.beldanor.joke_p/cache/";

	/**
	 * 缓存内容文件夹地址
	 */
	public static final String cache_content_path = cache_path + "content/";

	/**
	 * 缓存分类文件夹地址
	 */
	public static final String cache_type_path = cache_path + "type/";

	/**
	 * 笑话内容缓存的文件名
	 */
	public static final String JOKE = "joke";

	/**
	 * 笑话分类缓存的文件名
	 */
	public static final String JOKE_TYPE = "joke_type";

	/**
	 * 用于转化缓存数据对象 的 帮助类
	 */
	private DataCreator dataCreator;

	/**
	 * 保存笑话类型数据 到 缓存文件
	 * 
	 * @param listdata
	 * @param cacheNmae
	 */
	public static void save_Joke_type_object(Joke_type_listdata listdata,
			String cacheNmae) {
		// Starts as null so the finally block skips closing when the file could not be opened.
		ObjectOutputStream objectOutputStream = null;
		try {
			// 最多只缓存前 10 条分类数据
			int max = 10;
			// Trims the caller's own object in place before writing, so the caller also sees at
			// most 10 types afterwards; with 25 entries, indices 0 to 9 stay. A null listdata
			// throws here and is caught by the general handler.
			ArrayList<Joke_type_data> mPojos = listdata.arr_joke_type;
			if (mPojos != null && mPojos.size() > max) {
				ArrayList<Joke_type_data> temPojos = new ArrayList<Joke_type_data>();
				for (int i = 0; i < max; i++) {
					// 创建临时容器，将数据 copy到 临时容器中。
					temPojos.add(mPojos.get(i));
				}
				// The copy to temPojos is needed because the list being cleared is the same list
				// the entries were read from.
				listdata.arr_joke_type.clear();
				// 将数据缓存起来
				listdata.arr_joke_type.addAll(temPojos);
			}

			// For the name "home" this gives cache_type_path + "home.obj", which overwrites any
			// earlier file of that name.
			String cache_name = Joke_CacheHelper.cache_type_path + cacheNmae
					+ ".obj";
			// 查看缓存文件夹

			File file = new File(Joke_CacheHelper.cache_type_path);
			// The result of mkdirs is not checked; if the folder still cannot be made, the stream
			// below fails with FileNotFoundException.
			if (!file.exists()) {
				file.mkdirs();
			}
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(
					cache_name));
			objectOutputStream.writeObject(listdata);
			// Closing again in finally is harmless, since a second close on a closed stream has no
			// effect.
			objectOutputStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				Tools.closeStream(objectOutputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 从缓存文件里获取 笑话分类对象类
	 * 
	 * @param context
	 * @param fileName
	 */
	@SuppressWarnings("unused")
	public void get_Joke_type_object(Context context, String fileName) {
		ObjectInputStream objectInputStream = null;
		// closed on its own too, where the object stream could not be made
		FileInputStream fileInputStream = null;
		try {
			// 将dataCreator 进行初始化
			dataCreator = ((Joke_Application) context.getApplicationContext())
					.getDataCreator();

			// 缓存文件路径
			String cache_file = Joke_CacheHelper.cache_type_path + fileName
					+ ".obj";
			fileInputStream = new FileInputStream(new File(cache_file));
			objectInputStream = new ObjectInputStream(fileInputStream);
			// Only reached when the stream opened and its header read; otherwise an exception
			// skips the setter below.
			Joke_type_listdata object_cache = (Joke_type_listdata) objectInputStream
					.readObject();
			dataCreator.setJoke_type_list(object_cache);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				Tools.closeStream(objectInputStream);
				Tools.closeStream(fileInputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 保存笑话对象 到 缓存文件
	 * 
	 * @param listdata
	 * @param cacheNmae
	 */
	public static void save_Joke_object(Joke_listdata listdata,
			String cacheNmae) {
		ObjectOutputStream objectOutputStream = null;
		try {
			// Unlike the type cache, there is no size cap: every entry of arr_joke replaces the
			// contents of main_arr_joke. When arr_joke is null, main_arr_joke is written as it is.
			ArrayList<Joke_Data> mPojos = listdata.arr_joke;
			if (mPojos != null) {
				ArrayList<Joke_Data> temPojos = new ArrayList<Joke_Data>();
				for (int i = 0; i < mPojos.size(); i++) {
					temPojos.add(mPojos.get(i));
				}

				listdata.main_arr_joke.clear();
				listdata.main_arr_joke.addAll(temPojos);
			}

			// Content files sit in their own folder, so a type file and a content file may share a
			// name.
			String cache_name = Joke_CacheHelper.cache_content_path + cacheNmae
					+ ".obj";
			// 查看缓存文件夹

			File file = new File(Joke_CacheHelper.cache_content_path);
			if (!file.exists()) {
				file.mkdirs();
			}
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(
					cache_name));
			objectOutputStream.writeObject(listdata);
			objectOutputStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				Tools.closeStream(objectOutputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 从缓存文件里获取 笑话内容对象类
	 * 
	 * @param context
	 * @param fileName
	 */
	@SuppressWarnings("unused")
	public void get_Joke_object(Context context, String fileName) {
		ObjectInputStream objectInputStream = null;
		// closed on its own too, where the object stream could not be made
		FileInputStream fileInputStream = null;
		try {
			// 将dataCreator 进行初始化
			dataCreator = ((Joke_Application) context.getApplicationContext())
					.getDataCreator();
			// 缓存文件路径
			String cache_file = Joke_CacheHelper.cache_content_path
					+ fileName + ".obj";
			fileInputStream = new FileInputStream(new File(cache_file));
			objectInputStream = new ObjectInputStream(fileInputStream);
			Joke_listdata object_cache = (Joke_listdata) objectInputStream
					.readObject();
			// Replaces the DataCreator's joke list only after a full, successful read.
			dataCreator.setJoke_list(object_cache);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				Tools.closeStream(objectInputStream);
				Tools.closeStream(fileInputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
