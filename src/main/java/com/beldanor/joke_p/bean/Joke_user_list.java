/*
 * Wrapper around a public, initially empty, mutable list of user records.
 */
package com.beldanor.joke_p.bean;

import java.util.ArrayList;

public class Joke_user_list {
	public ArrayList<Joke_user_data> arr_user_data=new ArrayList<Joke_user_data>();


}
