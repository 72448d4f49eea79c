/*
 * One joke category: its name, picture address and numeric id, which defaults to 0 until set.
 */
package com.beldanor.joke_p.bean;

import java.io.Serializable;

public class Joke_type_data implements Serializable {
private String joke_type_name,
			   joke_type_picUrl;
private int type_id;
/**
 * The getter and setter are named Joke_type but read and write joke_type_name.
 */
public String getJoke_type() {
	return joke_type_name;
}
public void setJoke_type(String joke_type) {
	this.joke_type_name = joke_type;
}
public String getJoke_type_picUrl() {
	return joke_type_picUrl;
}
public void setJoke_type_picUrl(String joke_type_picUrl) {
	this.joke_type_picUrl = joke_type_picUrl;
}
public int getType_id() {
	return type_id;
}
public void setType_id(int type_id) {
	this.type_id = type_id;
}

}
