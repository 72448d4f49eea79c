/*
 * Gathers the app's shared values in one place: storage paths under the /sdcard root, file
 * extensions and format names, activity request and result codes, origin and launch codes, string
 * keys, push-service settings and page sizes, plus two helpers that build picture names. Apart
 * from SHARE_MOMENT_LOCALE_PIC_W, SHARE_MOMENT_LOCALE_PIC_H and ISMYORJOIN, every field is final.
 * Several paths are built from ROOT and File.separator when the class is initialised, so they stay
 * fixed for the life of the process.
 */
package com.beldanor.joke_p.tool;

import java.io.File;

public class Constants {
	/**
	 * The paths below that are built from ROOT follow it, but icon_path_camera and
	 * icon_path_camera_show spell out "/sdcard" themselves and would not move with it.
	 */
	public final static String ROOT = "/sdcard";
	/**
	 * Relative, with no leading slash, so it only forms a path after a prefix.
	 */
	public final static String ROOT_MNT = "mnt/";
	public final static String DOT = ".";
	public final static String JPG = ".jpg";
	/**
	 * Not final: any class may reassign these two sizes at run time, and every later reader sees
	 * the new values.
	 */
	public static int SHARE_MOMENT_LOCALE_PIC_W = 32, SHARE_MOMENT_LOCALE_PIC_H = 60;
	public final static String FORMAT_JPG = "jpg";
	public final static String FORMAT_PNG = "png";

	public final static String FORMAT_XML = "xml";

	public final static String FORMAT_ZIP = "zip";
	
	/**
	 * Request codes run from 100 to 103 and result codes from 200 to 202, so no value appears in
	 * both sets.
	 */
	public final static int REQUEST_CODE1=100;
	public final static int REQUEST_CODE2=101;
	public final static int REQUEST_CODE3=102;
	public final static int REQUEST_CODE4=103;
	
	public final static int RESULT_CODE1=200;

	public final static int RESULT_CODE2=201;

	public final static int RESULT_CODE3=202;
	
	public final static int GRIDACT=11;
	
	/**
	 * Origin codes 1 to 7 overlap the LAUNCH_ and GROUP_ITEM_ codes, so a value is meaningful only
	 * when compared within its own set.
	 */
	public final static int FROM_TOPIC=1;
	public final static int FROM_SHARE=2;
	public final static int FROM_PERSION=3;
	public final static int FROM_HE_ME=4;
	public final static int FROM_HMAIN=5;
	public final static int FROM_MYHOME=6;
	public final static int FROM_GMAIN=7;
	
	
	public final static int TAKE_PICTURE=10;
	public final static String EXTRA_PHOTO = "extra_photo";
	public final static String TAKE_CAPTURE_URI = "capture_uri";
	public final static String TAKE_PLACE = "place";
	/**
	 * With Android's "/" separator this is "/sdcard/DCIM/Camera/.lianluo/photo_temp.jpg", inside
	 * the directory named by icon_path_camera.
	 */
	public final static String TAKE_CAMARO_PHOTO_PATH = ROOT + File.separator
			+ "DCIM/Camera/.lianluo" + File.separator + "photo_temp.jpg";
	public final static String photo_temp_name = "photo_temp";
	public final static String IMAGE_NAME = "image";
	public final static String IMAGE_JPG = "image/jpg";
	/**
	 * Builds a name from four underscore-joined fields; for "abc" it returns "1_0_abc_0".
	 */
	public static String getZeroPic(String pName)
	{
		return "1_0_"+pName+"_0";
	}
	/**
	 * Differs from getZeroPic only in the second field: "abc" gives "1_1_abc_0".
	 */
	public static String getOnePic(String pName)
	{
		return "1_1_"+pName+"_0";
	}

	public final static int PAGE_BUFEN = 10;
	public final static int PAGE_ALL = 10000;
	public final static int PAGE_RECOMMEND = 50;
	
	public static  final String icon_path_camera = "/sdcard/DCIM/Camera/.lianluo";
	public static  final String icon_path_camera_show = "/sdcard/DCIM/Camera/lianluo";
	
	public static final int PHOTO_PIC_WH = 100;
	
	/**
	 * Ends with a separator, giving "/sdcard/APPFOLDER/", so a file name can be appended directly.
	 */
	public  static final String downpath = ROOT + File.separator
	+ "APPFOLDER" + File.separator;

	/**
	 * Resolves to "/sdcard/DCIM/Camera/.lianluo/map", a subfolder of the camera icon directory.
	 */
	public static final String MAP_PLACE_PATH = Constants.icon_path_camera+"/map";
	public final static String UID = "uid";
	
	public static final String LAUNCH = "launch";
	public static final int LAUNCH_SUMMARY = 1;
	public static final int LAUNCH_SELF = 2;
	public static final int LAUNCH_MAIN = 3;
	
	public static final String GROUP_ID = "groupId";
	public static final String GROUP_NAME = "gName";
	public static final String GROUP_ZO = "gZo";
	
	public static final String USER_NAME = "uName";
	/**
	 * Holds the same string as UID, so both constants name the same entry.
	 */
	public static final String USER_UID = "uid";
	public static final String USER_STATE = "state";
	
	
	public static final int PLATTER_NUM = 5;
	
	public final static String OK="OK";
    public static  final String AUTO_LOGIN="auto_login";
    public final static int HEAT_GAP_FOR_MAIN=5;

	public static final String KEY_HE = "he";
	public static final String KEY_MY = "my";
	
	
	public static final String NS = "ns";
	public static final String GMT = "gmt";
	public static final String GROUP_EST = "est";
	public static final String GROUP_IDS = "ids";
	public static final String GROUP_NAMES = "names";
	public static final String GROUP_T = "t";
	public static final String GROUP_ITEM = "gItem";
	public static final String CUT_PHOTO = "cut_photo";
	public static final String IS_ANIM = "isAnim";
	public static final String MYGROUP = "mj";
	public static final String TARGET = "target";
	
	public static final int GROUP_ITEM_ACTIVITY = 1;
	public static final int GROUP_ITEM_VOTE = 2;
	public static final int GROUP_ITEM_VOICE = 3;
	public static final int GROUP_ITEM_DICUSS = 4;
	public static final String FROM_WHERE="from_where";

	public static final String ZD = "zd";

	public static final String GROUP_TP = "group_tp";

	public static final String GCS = "gcs";

	public static final String GZD = "gzd";
	public static final String GROUP_PHOTO="photo";	

	
	public static final String XMPP_HOST = "XMPP_HOST";
	public static final String XMPP_PORT = "XMPP_PORT";
	public static final String XMPP_USERNAME = "XMPP_USERNAME";
	public static final String XMPP_USERID= "XMPP_USERID";
	public static final String XMPP_PASSWORD = "XMPP_PASSWORD";
	public static final String XMPP_DISCUSS = "xmpp_discuss";
	public static final String XMPP_MESSAGE="xmpp_msg";
	
	/**
	 * The three notification actions and the reconnect action share one prefix; receivers match
	 * intent actions by the exact full string.
	 */
	public static final String ACTION_NOTIFICATION_CLICKED = "lianluoquan.push.NOTIFICATION_CLICKED";
	public static final String ACTION_NOTIFICATION_CLEARED = "lianluoquan.push.NOTIFICATION_CLEARED";
	public static final String ACTION_SHOW_NOTIFICATION = "lianluoquan.push.SHOW_NOTIFICATION";
	public static final String ACTION_RECONNECT = "lianluoquan.push.ACTION_RECONNECT";
	
	public static final String IS_PUSH_STARTED = "IS_PUSH_STARTED";
	public static final String IS_PUSH_STARTED_FOR_FRESH_GROUP = "IS_PUSH_STARTED_FRESH_GROUP";
	
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String CLEAR_POPUP_BAR = "CLEAR_POPUP_BAR";
	public static final String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";
	
	public static final String CALLBACK_ACTIVITY_PACKAGE_NAME = "CALLBACK_ACTIVITY_PACKAGE_NAME";
	public static final String CALLBACK_ACTIVITY_CLASS_NAME = "CALLBACK_ACTIVITY_CLASS_NAME";
	
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
	public static final String NOTIFICATION_DATA = "NOTIFICATION_DATA";
	
	public static final String VERSION = "VERSION";
	
	
	public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
	public static final String SETTINGS_VIBRATE_ENABLED = "SETTINGS_VIBRATE_ENABLED";
	public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";
	public static final String SETTINGS_TOAST_ENABLED = "SETTINGS_TOAST_ENABLED";
	
	public static final String PUSH_APIKEY = "YOUR_PUSH_API_KEY";
	
	public static final String API_KEY = "API_KEY";
	public static final String PUSH_VERSION = "0.5.0";
	public static final String PUSH_ANDROID_PN = "androidpn";
	
	public static final String SERVICE_NAME = "lianluoquan.groups.push.NotificationService";
	public static final String SP_NAME_PUSH = "lianluoquan_push";
	public static final String PUSH_XMLPPHOST = "push.example";
	public static final int 	PUSH_XMLPPPORT = 6777;
	
	/**
	 * Mutable process-wide flag; nothing here resets it, so it keeps whatever value was last
	 * written until the process ends.
	 */
	public static boolean ISMYORJOIN=false;
	
	/**
	 * These resolve to "/sdcard/backup.xml" and "/sdcard/backup.zip", directly under ROOT.
	 */
	public static final String BACKUP_XML_PATH = Constants.ROOT+File.separator+"backup.xml";
	public static final String BACKUP_ZIP_PATH = Constants.ROOT+File.separator+"backup.zip";
	public static final String PATH_BACKUP_NAME = "backup";
}
