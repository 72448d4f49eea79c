/*
 * Wrapper around a public, initially empty, mutable list of comments.
 */
package com.beldanor.joke_p.bean;

import java.util.ArrayList;

public class Talke_joke_list_data {
	public ArrayList<Talke_joke_data> arr_talke_joke =new ArrayList<Talke_joke_data>();
}
