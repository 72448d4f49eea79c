/*
 * Serializable wrapper around a public, initially empty list of joke categories.
 */
package com.beldanor.joke_p.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Joke_type_listdata implements Serializable {
public ArrayList<Joke_type_data> arr_joke_type =new ArrayList<Joke_type_data>();

}
