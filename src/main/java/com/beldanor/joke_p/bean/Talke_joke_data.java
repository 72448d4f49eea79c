/*
 * One comment on a joke: author name, avatar address, time, text and an id, all plain strings with
 * no checks.
 */
package com.beldanor.joke_p.bean;

public class Talke_joke_data {
private String talke_user_name,
				talke_time,
				talke_content,
				talke_user_image_url,
				id;
public String getTalke_user_name() {
	return talke_user_name;
}
public void setTalke_user_name(String talke_user_name) {
	this.talke_user_name = talke_user_name;
}
public String getTalke_time() {
	return talke_time;
}
public void setTalke_time(String talke_time) {
	this.talke_time = talke_time;
}
public String getTalke_content() {
	return talke_content;
}
public void setTalke_content(String talke_content) {
	this.talke_content = talke_content;
}
public String getTalke_user_image_url() {
	return talke_user_image_url;
}
public void setTalke_user_image_url(String talke_user_image_url) {
	this.talke_user_image_url = talke_user_image_url;
}
/**
 * id is stored as a String like the other ids in these beans, and nothing here parses it.
 */
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}

	
}
