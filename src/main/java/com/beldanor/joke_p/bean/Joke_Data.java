/*
 * Holds one joke as plain strings: its text, title, note, time, type, ids, picture address and the
 * poster's name and avatar. Every value, including ids and the type, is a String with no parsing
 * or checking; setters store what they get, null included.
 */
package com.beldanor.joke_p.bean;

import java.io.Serializable;

public class Joke_Data implements Serializable {

	/**
	 * The poster's name and avatar are stored on each joke alongside j_uid, so a list of jokes can
	 * be shown without a separate user lookup.
	 */
	private String  joke_name,
					joke_content,
					beizhu,//备注
					Data_time,
					typeid,
					j_uid,//发笑话人的id，以此来获取用户头像、昵称
					jid,
					imageurl,//关于笑话图片
					user_j_image_url,//用户头像
			        user_j_name;//用户名
	public String getJoke_name() {
		return joke_name;
	}
	public void setJoke_name(String joke_name) {
		this.joke_name = joke_name;
	}
	public String getJoke_content() {
		return joke_content;
	}
	public void setJoke_content(String joke_content) {
		this.joke_content = joke_content;
	}
	public String getBeizhu() {
		return beizhu;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	public String getData_time() {
		return Data_time;
	}
	/**
	 * The field is spelled with a capital D, so the parameter does not shadow it and no this
	 * prefix is needed.
	 */
	public void setData_time(String data_time) {
		Data_time = data_time;
	}
	public String getJ_uid() {
		return j_uid;
	}
	public void setJ_uid(String j_uid) {
		this.j_uid = j_uid;
	}
	public String getJid() {
		return jid;
	}
	public void setJid(String jid) {
		this.jid = jid;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getUser_j_name() {
		return user_j_name;
	}
	public void setUser_j_name(String user_j_name) {
		this.user_j_name = user_j_name;
	}
	public String getUser_j_image_url() {
		return user_j_image_url;
	}
	public void setUser_j_image_url(String user_j_image_url) {
		this.user_j_image_url = user_j_image_url;
	}
	
}
