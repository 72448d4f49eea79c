package com.beldanor.joke_p.bean;

import java.util.ArrayList;

public class Talke_joke_list_data {
	/**
	 * Holds Talke_joke_data entries, even though it shares the arr_joke_type name with
	 * Joke_type_listdata.
	 */
	public ArrayList<Talke_joke_data> arr_joke_type =new ArrayList<Talke_joke_data>();
}
