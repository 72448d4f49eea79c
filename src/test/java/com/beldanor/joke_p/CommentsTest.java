package com.beldanor.joke_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanor.joke_p.act.Joke_Talke_ACT;
import com.beldanor.joke_p.act.LogIn_ACT;
import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.act.Share_tie_ACT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CommentsTest extends AppTest {

	/** Taps the home list's row at index i and opens the comments screen it asks for. */
	private static ActivityController<Joke_Talke_ACT> openJoke(int i) {
		Main_ACT home = Robolectric.buildActivity(Main_ACT.class).setup().get();
		ListView lv = (ListView) home.findViewById(R.id.main_lv);
		waitFor(() -> rows(lv) == 10);
		lv.performItemClick(null, i + 1, i + 1);
		return Robolectric.buildActivity(Joke_Talke_ACT.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	private static ListView comments(Joke_Talke_ACT talke) {
		return (ListView) talke.findViewById(R.id.talke_joke_lv);
	}

	@Test
	public void aJokeShowsWithItsCommentsNewestFirst() {
		Joke_Talke_ACT talke = openJoke(0).get();
		assertEquals("第12个笑话：今天又被自己逗笑了。", text(talke, R.id.top_talke));
		ListView lv = comments(talke);
		waitFor(() -> rows(lv) == 2);
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("admin", text(first, R.id.talke_user_name));
		assertEquals("不错", text(first, R.id.talke_content));
		assertEquals("2013-05-12 12:00:00", text(first, R.id.talke_joke_date));
		assertEquals(14f, ((TextView) first.findViewById(R.id.talke_content)).getTextSize(), 0);
		assertEquals("xiaoming", text(lv.getAdapter().getView(1, null, lv), R.id.talke_user_name));
	}

	@Test
	public void noCommentsAndNoNetworkEachSaySo() {
		Joke_Talke_ACT talke = openJoke(2).get();
		waitFor(() -> talke.getString(R.string.talke_joke_null).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(comments(talke)));
		server.stop();
		Joke_Talke_ACT again = Robolectric.buildActivity(Joke_Talke_ACT.class).setup().get();
		waitFor(() -> again.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aLoggedInUsersCommentIsPostedAndShowsOnReturn() {
		login("xiaoming", "123456");
		ActivityController<Joke_Talke_ACT> talke = openJoke(2);
		ListView lv = comments(talke.get());
		talke.get().findViewById(R.id.btn_right).performClick();
		Intent comment = shadowOf(talke.get()).getNextStartedActivity();
		assertEquals(1, comment.getIntExtra("goto_share", 0));
		assertEquals("10", comment.getStringExtra("jid"));
		talke.pause().stop();

		Share_tie_ACT share = Robolectric.buildActivity(Share_tie_ACT.class, comment).setup().get();
		((EditText) share.findViewById(R.id.content_tv)).setText("好笑");
		share.findViewById(R.id.btn_right).performClick();
		waitFor(share::isFinishing);
		assertEquals(21, shadowOf(share).getResultCode());
		assertEquals("1", server.talkes.get(3).get("j_uid"));

		talke.restart().start().resume();
		waitFor(() -> rows(lv) == 1);
		assertEquals("好笑", text(lv.getAdapter().getView(0, null, lv), R.id.talke_content));

		// the home list counts it after a refresh
		restartApp();
		Main_ACT home = Robolectric.buildActivity(Main_ACT.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.main_lv);
		waitFor(() -> rows(list) == 10);
		assertEquals("1", text(list.getAdapter().getView(3, null, list), R.id.share_id));
	}

	@Test
	public void aBlankCommentSendsNothing_aGuestIsSentToLogIn() {
		login("xiaoming", "123456");
		Share_tie_ACT share = Robolectric.buildActivity(Share_tie_ACT.class,
				new Intent().putExtra("goto_share", 1).putExtra("jid", "10")).setup().get();
		((EditText) share.findViewById(R.id.content_tv)).setText("   ");
		share.findViewById(R.id.btn_right).performClick();
		waitFor(() -> true);
		assertEquals(3, server.talkes.size());

		LogIn_ACT account = Robolectric.buildActivity(LogIn_ACT.class, new Intent().putExtra("isregise", 2)).setup().get();
		account.findViewById(R.id.denglu_btn).performClick();
		Share_tie_ACT guest = Robolectric.buildActivity(Share_tie_ACT.class,
				new Intent().putExtra("goto_share", 1).putExtra("jid", "10")).setup().get();
		((EditText) guest.findViewById(R.id.content_tv)).setText("好笑");
		guest.findViewById(R.id.btn_right).performClick();
		assertEquals(LogIn_ACT.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guest.isFinishing());
		assertEquals(3, server.talkes.size());
	}
}
