package com.beldanor.joke_p.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.beldanor.joke_p.bean.DataCreator;
import com.beldanor.joke_p.bean.Joke_user_data;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具包
 */
public class Tools {

	public final static String OK = "ok";
	public final static String NO = "no";
	public final static String UN = "un";

	private static String USER_INFO = "user_info";
	private static String TEXT_SIZE = "text_size";

	/**
	 * 比较两个字符串的值是否相等
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean stringEquals(String str1, String str2) {
		// Empty strings never compare equal, not even "" with "". Both sides are trimmed, so " 5"
		// equals "5".
		if (str1 == null || str2 == null || str1.equals("") || str2.equals(""))
			return false;
		return str1.trim().equals(str2.trim());
	}

	public static String getTime() {
		// There is no year in this format, and it uses the default locale.
		SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss");// 设置日期格式
		return df.format(new Date());// new Date()为获取当前系统时间
	}

	/**
	 * 比较两个字符串 的值 （包括 int值）是否相等
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean stringEquals(String str1, int str2) {
		return stringEquals(str1, String.valueOf(str2));
	}

	/**
	 * 通过系统方法 显示 Toast 提升用户信息
	 */
	public static void Toast_show(Context context, int resId) {
		Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 比较两个字符串的值是否相等,忽略大小写
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean stringEqualsIgnoreCase(String str1, String str2) {
		if (str1 == null || str2 == null)
			return false;
		return str1.trim().equalsIgnoreCase(str2.trim());
	}

	/**
	 * 判断字符串是否为空 并去掉（空格，\n ,\r ,\t）
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Tabs and line breaks inside the text are removed before the check. For example, "nu\nll"
		// becomes "null" and so counts as empty.
		if (isNotNull(str)) {
			str = str.replaceAll("\n", "");
			str = str.replaceAll("\r", "");
			str = str.replaceAll("\t", "");
		}
		return (isNull(str));
	}

	/**
	 * 判断字符串不为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	/**
	 * 判断字符串为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNull(String str) {
		// The text "null" in any case counts as empty, so " NULL " gives true.
		return (str == null || str.trim().length() < 1 || str.toLowerCase()
				.trim().equals("null")) ? true : false;
	}

	/**
	 * 空字符串就转换为""
	 * 
	 * @param str
	 * @return
	 */
	public static String formatIntStr(String str) {
		if (isEmpty(str)) {
			str = "";
		} else if (Integer.valueOf(str) <= 0) {
			str = "";
		}
		return str;
	}

	/**
	 * 判断给定字符串是否是数字
	 * 
	 * @return
	 */
	public static boolean isNumeric(String str) {

		// "[0-9]*" also matches the empty string, so "" returns true.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;

	}

	/**
	 * 保存 用户信息 到缓存
	 * 
	 * @param context
	 * @param j_uid
	 * @param j_name
	 * @param j_password
	 * @param time
	 * @param j_image_url
	 */
	public static void set_userinfo(Context context, String j_uid,
			String j_name, String j_password, String time, String j_image_url) {
		SharedPreferences sp = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("j_uid", j_uid);
		ed.putString("j_name", j_name);
		// The password is not kept on the device: a saved login is known by its name.
		ed.remove("j_password");
		ed.putString("time", time);
		ed.putString("j_image_url", j_image_url);
		// commit writes synchronously before returning.
		ed.commit();
	}

	/**
	 * 清楚 用户 缓存
	 * 
	 * @param context
	 */
	public static void clean_userinfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		// This clears every key in the user_info file, not only the five keys written above.
		sp.edit().clear().commit();
	}

	/**
	 * 将数据从缓存中取出 ，保存到对象中
	 * 
	 * @param context
	 * @param dc
	 */
	public static void get_userinfo(Context context, DataCreator dc) {

		Joke_user_data jd = dc.newJd();
		// If newJd returns null, nothing is read.
		if (jd != null) {
			SharedPreferences sp = context.getSharedPreferences(USER_INFO,
					Context.MODE_PRIVATE);
			jd.setJ_uid(sp.getString("j_uid", null));
			jd.setJ_name(sp.getString("j_name", null));
			jd.setJ_password(sp.getString("j_password", null));
			jd.setTime(sp.getString("time", null));
			jd.setJ_image_url(sp.getString("j_image_url", null));
		}
	}

	/**
	 * 获取 当前选择的文字尺寸（默认：14）
	 * 
	 * @param context
	 * @return
	 */
	public static Float curren_Text_size(Context context) {
		SharedPreferences sp = context.getSharedPreferences(TEXT_SIZE,
				Context.MODE_PRIVATE);
		// Gives 14 when nothing has been saved. The setter stores its int argument as a float.
		Float text_size = sp.getFloat("text_size", 14);
		return text_size;
	}

	/**
	 * 设置 当前选择的文字尺寸
	 * 
	 * @param context
	 * @param text_size
	 */
	public static void set_curren_Text_size(Context context, int text_size) {
		SharedPreferences sp = context.getSharedPreferences(TEXT_SIZE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putFloat("text_size", text_size);
		ed.commit();
	}

	/**
	 * 
	 * 验证是否是手机号 11数字
	 * 
	 * 
	 * @param str
	 *            参数
	 * 
	 * @return
	 */
	public static boolean isNumber(String str) {
		Pattern pattern = Pattern.compile("[0-9]*"); // 验证手机号
		Matcher match = pattern.matcher(str);
		// Exactly 11 digits are required. The empty string passes the pattern but fails the length
		// check.
		return match.matches() && str != null && str.length() == 11;
	}

	/**
	 * 得到当前系统的时间
	 * 
	 * @param type
	 *            格式 比如 yyyy--mm--dd
	 * @return
	 */
	public static String getCurrentTimeStr(String type) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(new java.util.Date().getTime());
		SimpleDateFormat dateFormat = new SimpleDateFormat(type);
		String sDateTime = dateFormat.format(c.getTime());
		return sDateTime;

	}

	/**
	 * 关闭 传过来的流文件
	 * 
	 * @param closeable
	 * @throws IOException.
	 */
	public static void closeStream(Closeable closeable) throws IOException {
		if (closeable != null) {
			// A null stream is ignored, so callers can pass a stream that was never opened.
			closeable.close();
		}
	}

	/**
	 * 取出 当 自定义选择文件路劲时 会出现 mnt 字段的操作
	 * 
	 * @param path
	 * @return
	 */
	public static String subMNTString(String path) {
		String mntSub;
		// "/mnt/sdcard/a.apk" gives "/sdcard/a.apk", and "/storage/sdcard/a" gives "/sdcard/a".
		if (path.contains("mnt/")) {
			mntSub = path.substring(path.indexOf("mnt/")
					+ "mnt".length());
		} else {
			mntSub = path;
		}
		if (mntSub.contains("/sdcard")) {

			return mntSub.substring(mntSub.indexOf("/sdcard"));
		} else {
			return mntSub;
		}

	}

	/**
	 * 判断下载目录下，是否存在指定名称的 apk 文件，有返回true，反之false
	 * 
	 * @param nameApk
	 * @return
	 */
	public static boolean isExistApk(String nameApk) {
		File f = null;
		// ".apk" is matched anywhere in the name, not only at the end. "x.apk.tmp" is used
		// unchanged.
		if (nameApk.contains(".apk")) {
			f = new File(Constants.downpath + nameApk);
		} else {
			f = new File(Constants.downpath + nameApk + ".apk");
		}
		// A zero-length file counts as absent.
		if (f.exists() && f.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

}
