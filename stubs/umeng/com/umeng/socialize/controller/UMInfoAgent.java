// Stand-in for the Umeng social SDK (no registry serves it): nobody is ever signed in to a
// platform here.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMInfoAgent {
	public static boolean isOauthed(Context context, SHARE_MEDIA platform) {
		return false;
	}
}
