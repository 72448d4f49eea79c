/*
 * Wraps android.util.Log with a per-instance tag and a debug switch, and also appends error
 * messages to a monthly file under /sdcard/log when external storage is mounted. The constructor
 * runs initLog, which picks the file for the current year and month, creates its folder and prunes
 * files from earlier years. e() then appends through writeLog, which does nothing if no file was
 * chosen.
 */
package com.beldanor.joke_p.tool;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 友好的log类
 */
public class HLog {

	private String tag = "# HLLLog #";
	private final String logFileName = "HLLLog.log";
	private final String logPath = "/sdcard/log/";

	private String time;
	private String month;

	/**
	 * Never set to false here; when false, every level is silent and old logs are not pruned.
	 */
	private boolean debug = true;
	private File file = null;

	public HLog(String tag) {
		this.tag = tag;
		initLog();
	}

	public HLog(Object clazz) {
		this(clazz.getClass().getSimpleName());
	}

	private void initLog() {
		SimpleDateFormat sdm = new SimpleDateFormat("yyyy-MM");
		month = sdm.format(new Date());
		String state = Environment.getExternalStorageState();
		if (Tools.stringEquals(state, Environment.MEDIA_MOUNTED)) {
			// The name ends with an underscore and year-month, which delOldLog later splits on to
			// read the year.
			file = new File(logPath + logFileName + "_" + month);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();// 创建父目录文件夹
			}
			if (this.debug) {
				delOldLog();
			}
		}
	}

	public void v(String message) {
		if (this.debug)
			Log.v(tag, message);
	}

	public void d(String message) {
		if (this.debug)
			Log.d(tag, message);
	}

	public void i(String message) {
		if (this.debug)
			Log.i(tag, message);
	}

	public void w(String message) {
		if (this.debug)
			Log.w(tag, message);
	}

	public void e(String message) {
		if (this.debug) {
			writeLog(message);
			Log.e(tag, message);
		}
	}

	private void writeLog(String message) {
		if (null == file) {
			return;
		}
		FileWriter fw = null;
		try {
			// each entry carries the time it is written
			time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
			fw = new FileWriter(file, true);// true append Mode（追加模式）
			fw.append("[").append(time).append("-->").append(message).append("]");
			fw.append("\r\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				Tools.closeStream(fw);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes files whose text after the first underscore starts with a year below the current
	 * one, so earlier months of this year are kept: in year Y, a name ending _(Y-1)-12 goes but
	 * _Y-01 stays. A matching name without an underscore throws, which ends pruning.
	 */
	private void delOldLog() {
		try {
			File filesDir = new File(logPath);
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.startsWith(logFileName);
				}
			};

			String[] delFiles = filesDir.list(filter);
			if (null != delFiles && delFiles.length > 0) {
				String y = month.split("-")[0];
				for (String fileName : delFiles) {
					if (Integer.valueOf(y) > Integer.valueOf(fileName.split("_")[1].split("-")[0])) {
						new File(logPath, fileName).delete();
					}
				}
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
