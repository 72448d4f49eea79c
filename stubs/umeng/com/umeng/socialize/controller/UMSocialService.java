// Stand-in for the Umeng social SDK's share service (no registry serves it). It sends nothing
// and reports no success to any listener; it logs (tag "UMSocialService") what it was asked to
// do, so a run can read it.
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Arrays;

public class UMSocialService {
	private static final String TAG = "UMSocialService";
	private final String descriptor;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public void openShare(Context context, boolean forceLogin) {
		Log.i(TAG, descriptor + " open share");
	}

	public void setShareContent(String content) {
		Log.i(TAG, descriptor + " share content: " + content);
	}

	public void registerListener(SocializeListeners.SnsPostListener listener) {
		Log.i(TAG, descriptor + " listener registered");
	}

	public void openUserCenter(Context context) {
		Log.i(TAG, descriptor + " open user center");
	}

	public void postShareMulti(Context context, UMShareMsg msg,
			SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms) {
		Log.i(TAG, descriptor + " share to " + Arrays.toString(platforms));
	}
}
