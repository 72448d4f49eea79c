/*
 * One user's name, password, time, id and avatar address, all as strings stored without checks.
 * The class is not Serializable, unlike the joke beans.
 */
package com.beldanor.joke_p.bean;

public class Joke_user_data {
	private String j_name;//用户名
	private String j_password;//用户密码
	private String time;
	private String j_uid;//用户id
	/**
	 * The explicit null matches the default for a field, so a user with no avatar set returns
	 * null.
	 */
	private String j_image_url=null;//头像url
	public String getJ_uid() {
		return j_uid;
	}
	public void setJ_uid(String j_uid) {
		this.j_uid = j_uid;
	}
	public String getJ_name() {
		return j_name;
	}
	public void setJ_name(String j_name) {
		this.j_name = j_name;
	}
	public String getJ_password() {
		return j_password;
	}
	public void setJ_password(String j_password) {
		this.j_password = j_password;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getJ_image_url() {
		return j_image_url;
	}
	public void setJ_image_url(String j_image_url) {
		this.j_image_url = j_image_url;
	}
	
}
