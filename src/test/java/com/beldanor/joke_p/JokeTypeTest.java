/*
 * Checks the joke-type fetch. fetch runs Get_Joke_type_Data with a DefaultHDialog that records
 * every show() result and sets a flag on error(), then reads the types from the application's
 * DataCreator. The first run fetches from the server. After restartApp the same fetch answers from
 * the cache, which the single StoryType request proves. With the server stopped, error() is called
 * and show() receives "no".
 */
package com.beldanor.joke_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldanor.joke_p.bean.DataCreator;
import com.beldanor.joke_p.bean.Joke_type_listdata;
import com.beldanor.joke_p.interfaces.DefaultHDialog;
import com.beldanor.joke_p.pare.Get_Joke_type_Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JokeTypeTest extends AppTest {
	/**
	 * Results of show() in call order; a test clears this list before fetching again, so
	 * shown.get(0) always belongs to the latest fetch.
	 */
	private final List<String> shown = new ArrayList<String>();
	private boolean error;

	private DataCreator fetch() {
		new Get_Joke_type_Data(new DefaultHDialog() {
			@Override
			public void show(String result) {
				shown.add(result);
			}

			@Override
			public void error() {
				error = true;
			}
		}, RuntimeEnvironment.getApplication()).execute();
		// Both the success and failure paths call show(), so this wait ends either way, and the
		// error flag is already set when the failure test reads it.
		waitFor(() -> !shown.isEmpty());
		return ((Joke_Application) RuntimeEnvironment.getApplication()).getDataCreator();
	}

	@Test
	public void theTypesComeFromTheServerThenFromTheCache() {
		Joke_type_listdata types = fetch().getJoke_type_list();
		assertEquals("ok", shown.get(0));
		// ten of the server's twelve are kept
		assertEquals(10, types.arr_joke_type.size());
		assertEquals("分类1", types.arr_joke_type.get(0).getJoke_type());
		assertEquals("http://joke.example/type/1.png", types.arr_joke_type.get(0).getJoke_type_picUrl());
		assertEquals(1, types.arr_joke_type.get(0).getType_id());

		restartApp();
		shown.clear();
		types = fetch().getJoke_type_list();
		assertEquals("ok", shown.get(0));
		assertEquals(10, types.arr_joke_type.size());
		assertEquals("分类10", types.arr_joke_type.get(9).getJoke_type());
		// Only the first fetch reached the server; the second came from the cache.
		assertEquals(1, Collections.frequency(server.requests, "/StoryType.php"));
	}

	@Test
	public void aFailedRequestCallsErrorAndShowsNo() {
		server.stop();
		fetch();
		assertTrue(error);
		assertEquals("no", shown.get(0));
	}
}
