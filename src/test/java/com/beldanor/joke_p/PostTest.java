/*
 * Robolectric tests of the post tab and the screens it opens, run against the in-memory JokeServer
 * held as server. Each test signs in through the inherited login helper, or stays a guest, and
 * taps a row or button. It then checks the Intent the screen started, or builds the started
 * activity from that Intent and waits until its list or toast shows what the server computed from
 * its seed rows.
 */
package com.beldanor.joke_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.beldanor.joke_p.act.Joke_Talke_ACT;
import com.beldanor.joke_p.act.LogIn_ACT;
import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.act.My_TalkeOrSend_joke_ACT;
import com.beldanor.joke_p.act.Send_tie_ACT;
import com.beldanor.joke_p.act.Share_tie_ACT;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PostTest extends AppTest {

	/**
	 * Builds the main activity, then takes the tab at index 1 from it as the post screen.
	 */
	private static Send_tie_ACT postTab() {
		return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 1, Send_tie_ACT.class);
	}

	/** Taps a row of the post tab; answers the screen it starts. */
	private static Intent tap(Send_tie_ACT post, int row) {
		post.findViewById(row).performClick();
		return shadowOf(post).getNextStartedActivity();
	}

	/**
	 * Fills in the share screen opened by the intent and presses its right button, which sends the
	 * text; the caller waits for the outcome.
	 */
	private static Share_tie_ACT share(Intent intent, String text) {
		Share_tie_ACT share = Robolectric.buildActivity(Share_tie_ACT.class, intent).setup().get();
		((EditText) share.findViewById(R.id.content_tv)).setText(text);
		share.findViewById(R.id.btn_right).performClick();
		return share;
	}

	@Test
	public void aPostedJokeLeadsTheHomeList() {
		login("xiaoming", "123456");
		Send_tie_ACT post = postTab();
		Intent intent = tap(post, R.id.sendll);
		ShadowActivity.IntentForResult forResult = shadowOf(post).getNextStartedActivityForResult();
		// The share screen must be started for a result: 20 is the request code, and 21 is the
		// result code it sets on success.
		assertEquals(20, forResult.requestCode);
		assertEquals(0, forResult.intent.getIntExtra("goto_share", 0));
		Share_tie_ACT share = share(forResult.intent, "我的新笑话");
		waitFor(share::isFinishing);
		assertEquals(share.getString(R.string.share_chenggong), ShadowToast.getTextOfLatestToast());
		assertEquals(21, shadowOf(share).getResultCode());

		ListView home = (ListView) Robolectric.buildActivity(Main_ACT.class).setup().get().findViewById(R.id.main_lv);
		// The server lists jokes newest first, so the new joke, jid 13, heads the first page; 10
		// rows are shown out of 12 visible, since jid 5 is hidden.
		waitFor(() -> rows(home) == 10);
		assertEquals("我的新笑话", content(home, 0));
	}

	@Test
	public void aRefusedPostSaysSo_aGuestIsSentToLogIn_platformsShowOff() {
		// An empty Intent with nobody signed in: the share screen starts the login screen and
		// finishes itself.
		Share_tie_ACT guest = share(new Intent(), "我的新笑话");
		assertEquals(LogIn_ACT.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guest.isFinishing());
		// nobody is signed in to a platform: each box shows its grey off picture
		CheckBox sina = (CheckBox) guest.findViewById(R.id.sina_sns);
		assertEquals(0xFF757575, ((BitmapDrawable) sina.getBackground()).getBitmap().getPixel(1, 1));

		login("xiaoming", "123456");
		// Index 1 of the seed users is xiaoming, so the share is sent with a j_uid the server no
		// longer knows and is answered "no".
		server.users.remove(1);
		Share_tie_ACT share = share(new Intent(), "我的新笑话");
		waitFor(() -> share.getString(R.string.share_shibai).equals(ShadowToast.getTextOfLatestToast()));
		// The count is still 12 seed jokes, so the refused post added no row.
		assertEquals(12, server.jokes.size());
	}

	@Test
	public void myJokesListLoadsMoreFromTheRowsShownAndOpensAJoke() {
		// xiaoming posted six more jokes elsewhere: 11 shown in all
		for (int jid = 13; jid <= 18; jid++) {
			// Copies of jid 1 keep its j_uid "1" and joke_tag "0", so each copy counts as one of
			// xiaoming's visible jokes.
			Map<String, String> joke = new HashMap<>(server.jokes.get(0));
			joke.put("jid", "" + jid);
			joke.put("joke_content", "第" + jid + "个");
			server.jokes.add(joke);
		}
		login("xiaoming", "123456");
		Intent intent = tap(postTab(), R.id.send_afterll);
		assertEquals(1, intent.getIntExtra("isTalkeOrSend", 0));
		ActivityController<My_TalkeOrSend_joke_ACT> mine = Robolectric.buildActivity(My_TalkeOrSend_joke_ACT.class, intent).setup();
		ListView lv = (ListView) mine.get().findViewById(R.id.talke_send_lv);
		waitFor(() -> rows(lv) == 10);
		// xiaoming's visible jokes, newest first: jids 18 to 13, then 11, 9, 7 and 3 (jid 5 is
		// hidden), which fills the first page; jid 1 only arrives with the next page.
		assertEquals("第18个", content(lv, 0));
		scrollToLastRow(lv);
		waitFor(() -> rows(lv) == 11);
		assertEquals("第3个笑话：今天又被自己逗笑了。", content(lv, 9));
		assertEquals("第1个笑话：今天又被自己逗笑了。", content(lv, 10));

		// Position 1 is the second row, jid 17, which the click stores in Joke_Application before
		// the joke screen opens.
		lv.performItemClick(null, 1, 1);
		assertEquals(Joke_Talke_ACT.class.getName(), shadowOf(mine.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals("17", Joke_Application.click_main_jokeData.getJid());
		// every return loads the list again (seen from the top, where no next page is asked for)
		lv.setSelection(0);
		mine.pause().resume();
		// Dropping from 11 rows back to 10 shows that the reload replaced the list rather than
		// appending to it.
		waitFor(() -> rows(lv) == 10);
	}

	@Test
	public void myCommentsList_noData_andGuestsGoToLogIn() {
		Send_tie_ACT post = postTab();
		assertEquals(post.getString(R.string.denglu), ((Button) post.findViewById(R.id.btn_right)).getText().toString());
		assertEquals(LogIn_ACT.class.getName(), tap(post, R.id.send_talkell).getComponent().getClassName());
		Intent account = tap(post, R.id.btn_right);
		// isregise tells the account screen which form to show: 0 for a guest here, and 2 once
		// signed in.
		assertEquals(0, account.getIntExtra("isregise", -1));

		login("xiaoming", "123456");
		post = postTab();
		assertEquals(post.getString(R.string.user_info), ((Button) post.findViewById(R.id.btn_right)).getText().toString());
		assertEquals(2, tap(post, R.id.btn_right).getIntExtra("isregise", -1));
		Intent intent = tap(post, R.id.send_talkell);
		// isTalkeOrSend 0 lists the jokes the user commented on; xiaoming's only comment is on jid
		// 12, so one row appears.
		assertEquals(0, intent.getIntExtra("isTalkeOrSend", 1));
		ListView lv = (ListView) open(My_TalkeOrSend_joke_ACT.class, intent).findViewById(R.id.talke_send_lv);
		waitFor(() -> rows(lv) == 1);
		assertEquals("第12个笑话：今天又被自己逗笑了。", content(lv, 0));

		// admin has sent no joke
		Robolectric.buildActivity(LogIn_ACT.class, new Intent().putExtra("isregise", 2)).setup().get()
				.findViewById(R.id.denglu_btn).performClick();
		login("admin", "admin888");
		// Every seed joke belongs to uid 1 or 2, so admin's sent list is empty and the screen
		// toasts no_data instead.
		My_TalkeOrSend_joke_ACT none = open(My_TalkeOrSend_joke_ACT.class, new Intent().putExtra("isTalkeOrSend", 1));
		waitFor(() -> none.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
	}
}
