/*
 * Serializable container for joke lists: a general list, the main page's list and per-joke comment
 * counts as strings.
 */
package com.beldanor.joke_p.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Joke_listdata implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only through setSum_num; nothing here keeps it equal to the size of any list.
	 */
	private int sum_num;
	
	public ArrayList<Joke_Data> arr_joke = new ArrayList<Joke_Data>();

	// 主页面的数据源
	public ArrayList<Joke_Data> main_arr_joke = new ArrayList<Joke_Data>();
	//评论人数
	public ArrayList<String> talke_joke_num =new ArrayList<String>();
	
	public int getSum_num() {
		return sum_num;
	}

	public void setSum_num(int sum_num) {
		this.sum_num = sum_num;
	}

}
