// Stand-in for the Umeng social SDK (no registry serves it): the listeners the app implements.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

public class SocializeListeners {
	public interface MulStatusListener {
		void onStart();

		void onComplete(MultiStatus status, int code, SocializeEntity entity);
	}

	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
	}

	public interface OauthCallbackListener {
		void onError(SocializeException e, SHARE_MEDIA platform);

		void onComplete(Bundle value, SHARE_MEDIA platform);
	}
}
