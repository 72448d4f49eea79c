/*
 * Keeps one current instance each of five data containers: joke types, jokes, users, a single user
 * and comments. Each New method replaces the held instance with a fresh, empty one and returns it,
 * so the caller fills the same object that the matching getter later returns. A getter returns
 * null until its New method, or a setter where one exists, has run.
 */
package com.beldanor.joke_p.bean;

public class DataCreator {
	private Joke_type_listdata joke_type_list;
	private Joke_listdata joke_list;
	private Joke_user_list joke_user_list;
	private Joke_user_data jd;
	private Talke_joke_list_data talke_joke_list_data;
	public DataCreator() {
		super();
	}
	public void setJoke_type_list(Joke_type_listdata joke_type_list) {
		this.joke_type_list = joke_type_list;
	}
	public void setJoke_list(Joke_listdata joke_list) {
		this.joke_list = joke_list;
	}
	public Joke_type_listdata getJoke_type_list() {
		return joke_type_list;
	}
	/**
	 * Calling this again drops the previous list, so any data added to the old instance is no
	 * longer reachable through this object.
	 */
	public Joke_type_listdata NewJoke_type_list() {
		joke_type_list=new Joke_type_listdata();
		return joke_type_list;
	}
	public Joke_listdata getJoke_list() {
		return joke_list;
	}
	public Joke_listdata NewJoke_list() {
		joke_list=new Joke_listdata();
		return joke_list;
	}
	public Joke_user_list getJoke_user_list() {
		return joke_user_list;
	}
	public Joke_user_list NewJoke_user_list() {
		joke_user_list =new Joke_user_list ();
		return joke_user_list;
	}
	public Joke_user_data getJd() {
		return jd;
	}
	public Joke_user_data newJd() {
		jd =new Joke_user_data();
		return jd;
	}
	public Talke_joke_list_data getTalke_joke_list_data() {
		return talke_joke_list_data;
	}
	public Talke_joke_list_data NewTalke_joke_list_data() {
		talke_joke_list_data =new Talke_joke_list_data();
		return talke_joke_list_data;
	}
	
}
