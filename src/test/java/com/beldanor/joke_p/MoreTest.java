/*
 * Exercises the More tab: text size, the update check, feedback, About and sync. more() builds a
 * new MainActivity into main and returns its tab 2, so a test can also open the home tab of the
 * same host and see a choice made on More change the home rows. Results are read from toasts,
 * dialog messages, started intents, the server's feedback rows and the UMSocialService log.
 */
package com.beldanor.joke_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanor.joke_p.act.About_ACT;
import com.beldanor.joke_p.act.Feed_back_ACT;
import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.act.More_ACT;
import com.beldanor.joke_p.tool.Hutils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends AppTest {
	/**
	 * Holds the host from the latest more() call and stays null until the first call.
	 */
	private MainActivity main;

	private More_ACT more() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return tab(main, 2, More_ACT.class);
	}

	@Test
	public void theTextSizeChoiceRedrawsTheHomeRows() {
		More_ACT more = more();
		Main_ACT home = tab(main, 0, Main_ACT.class);
		ListView lv = (ListView) home.findViewById(R.id.main_lv);
		waitFor(() -> rows(lv) == 10 && lv.getChildCount() > 2);
		// Dialog items 0, 1 and 2 must give row 1's content the text sizes 13, 17 and 25, as
		// getTextSize returns them, on rows already on screen.
		float[] sizes = { 13, 17, 25 };
		for (int choice = 0; choice < 3; choice++) {
			more.findViewById(R.id.ziti_size_ll).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
			// Copied to a local variable, because the lambda below can only capture effectively
			// final locals and choice changes on each pass.
			float size = sizes[choice];
			waitFor(() -> ((TextView) lv.getChildAt(1).findViewById(R.id.joke_content)).getTextSize() == size);
		}
	}

	@Test
	public void theVersionRowChecksForUpdates() {
		More_ACT more = more();
		// The version label is update_banben formatted with "1.0".
		assertEquals(String.format(more.getString(R.string.update_banben), "1.0"), text(more, R.id.updata_send_after_text));
		more.findViewById(R.id.update_banben_ll).performClick();
		// While the server reports the same version, the check ends in the no-update message.
		waitFor(() -> more.getString(R.string.NOupdata_soft_shengji).equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

		// After the version is raised to 2, the update dialog appears and its positive button
		// opens Hutils.apk_url.
		server.serviceVersion = 2;
		more.findViewById(R.id.update_banben_ll).performClick();
		waitFor(() -> more.getString(R.string.updata_soft_shengji).equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		Intent browser = shadowOf(more).getNextStartedActivity();
		assertEquals(Hutils.apk_url, browser.getDataString());

		ConnectivityManager cm = (ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network, the network_error toast appears right away, with no wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		more.findViewById(R.id.update_banben_ll).performClick();
		assertEquals(more.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackReachesTheServer_emptyFeedbackIsRefused() {
		More_ACT more = more();
		more.findViewById(R.id.feed_back_ll).performClick();
		Feed_back_ACT feed = open(Feed_back_ACT.class, shadowOf(more).getNextStartedActivity());
		// Empty feedback is refused with feed_isnull before anything is sent.
		feed.findViewById(R.id.btn_right).performClick();
		assertEquals(feed.getString(R.string.feed_isnull), ShadowToast.getTextOfLatestToast());
		((EditText) feed.findViewById(R.id.feed_content_ed)).setText("希望多些笑话");
		((EditText) feed.findViewById(R.id.feed_lianluo_ed)).setText("qq 10001");
		feed.findViewById(R.id.btn_right).performClick();
		// A successful send finishes the screen; the server then holds exactly one feedback row
		// carrying both fields.
		waitFor(feed::isFinishing);
		assertEquals(feed.getString(R.string.feed_ok), ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.feedback.size());
		assertEquals("希望多些笑话", server.feedback.get(0).get("feed_content"));
		assertEquals("qq 10001", server.feedback.get(0).get("contact_way"));
	}

	@Test
	public void aboutShowsTheNameAndVersion_syncOpensTheUserCentre() {
		More_ACT more = more();
		more.findViewById(R.id.about_ll).performClick();
		About_ACT about = open(About_ACT.class, shadowOf(more).getNextStartedActivity());
		assertEquals(about.getString(R.string.about), text(about, R.id.title));
		// The About screen formats the same "1.0" into update_banben, and its left button finishes
		// it.
		assertEquals(String.format(about.getString(R.string.update_banben), "1.0"), text(about, R.id.textView1));
		about.findViewById(R.id.btn_left).performClick();
		assertTrue(about.isFinishing());

		more.findViewById(R.id.tongbu_set_ll).performClick();
		// The sync row is seen only through its UMSocialService log line.
		assertTrue(ShadowLog.getLogsForTag("UMSocialService").stream().anyMatch(l -> l.msg.endsWith("open user center")));
	}
}
