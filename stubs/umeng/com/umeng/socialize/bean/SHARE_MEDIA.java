// Stand-in for the Umeng social SDK (no registry serves it): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, QZONE, RENREN, DOUBAN, TENCENT
}
