/*
 * Drives the home tab's joke list under Robolectric against the server object inherited from
 * AppTest, whose request log, joke rows and version the tests read and change. Each test builds a
 * screen through home() or Robolectric directly, waits on a condition for the loads that arrive
 * later, then checks rows, views, toasts, dialogs, started intents and the request log. The tests
 * cover the first load, paging, refresh, offline errors, the banner, the cache across restarts,
 * the update prompt, admin hiding and sharing. jokeRequests is how a test tells a real fetch from
 * a cached or refused one.
 */
package com.beldanor.joke_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanor.joke_p.act.Joke_Talke_ACT;
import com.beldanor.joke_p.act.LogIn_ACT;
import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.act.My_TalkeOrSend_joke_ACT;
import com.beldanor.joke_p.tool.Hutils;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeListTest extends AppTest {

	/**
	 * Builds a full MainActivity and returns its first tab, index 0, as a Main_ACT. Each call
	 * builds a new host, which is how the update test gets a second version check after it raises
	 * serviceVersion.
	 */
	private Main_ACT home() {
		return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 0, Main_ACT.class);
	}

	private static ListView list(Main_ACT home) {
		return (ListView) home.findViewById(R.id.main_lv);
	}

	/**
	 * Tells avatars apart by bitmap width alone: 16 for the server's picture, 48 for the default.
	 * The casts throw if the avatar is not backed by a bitmap.
	 */
	private static int avatarWidth(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.joke_appImg)).getDrawable()).getBitmap().getWidth();
	}

	/**
	 * Counts log entries equal to the list endpoint, duplicates included, so two page fetches give
	 * 2 and a cached start leaves the count where it was.
	 */
	private int jokeRequests() {
		return Collections.frequency(server.requests, "/getjoketype.php");
	}

	@Test
	public void firstOpenShowsTheServersJokesNewestFirst() {
		ListView lv = list(home());
		waitFor(() -> rows(lv) == 10);
		// Adapter position 0 is the banner header, so position 1 is the newest joke and getView(4,
		// ...) below is the fourth joke.
		View first = lv.getAdapter().getView(1, null, lv);
		assertEquals("xiaohong", text(first, R.id.user_name));
		assertEquals("第12个笑话：今天又被自己逗笑了。", text(first, R.id.joke_content));
		assertEquals("2013-05-12 10:00:00", text(first, R.id.joke_date));
		// For this row, share_id shows the comment count; row 4's share_id shows the talke label
		// instead.
		assertEquals("2", text(first, R.id.share_id));
		// xiaohong's avatar is the server's 16 px picture; xiaoming has none: the 48 px default
		waitFor(() -> avatarWidth(first) == 16);
		View fourth = lv.getAdapter().getView(4, null, lv);
		assertEquals("第9个笑话：今天又被自己逗笑了。", text(fourth, R.id.joke_content));
		assertEquals(lv.getContext().getString(R.string.talke), text(fourth, R.id.share_id));
		assertEquals(48, avatarWidth(fourth));
	}

	@Test
	public void theLastRowLoadsTheNextPageUntilAllAreShown() {
		ListView lv = list(home());
		waitFor(() -> rows(lv) == 10);
		scrollToLastRow(lv);
		// jid 5 is hidden, so 11 of the 12 jokes show
		waitFor(() -> rows(lv) == 11);
		assertEquals("第12个笑话：今天又被自己逗笑了。", content(lv, 0));
		assertEquals("第1个笑话：今天又被自己逗笑了。", content(lv, 10));
		// Once the last page has arrived, the refbar footer is hidden.
		assertEquals(View.GONE, lv.findViewById(R.id.refbar).getVisibility());
		scrollToLastRow(lv);
		// The condition is already true, so this only orders the check after waitFor. The second
		// scroll to the end, with every joke already shown, must send no further request, so the
		// count stays at 2.
		waitFor(() -> true);
		assertEquals(2, jokeRequests());
	}

	@Test
	public void theRefreshIconReloadsFromTheTop() {
		Main_ACT home = home();
		ListView lv = list(home);
		waitFor(() -> rows(lv) == 10);
		// Index 11 of the server's twelve jokes is the one shown first, so editing its content
		// shows whether row 0 is replaced by the reload.
		server.jokes.get(11).put("joke_content", "改过的笑话");
		home.findViewById(R.id.iv_btn_right).performClick();
		// The loading text is set as soon as the icon is clicked, before any reply arrives.
		assertEquals(home.getString(R.string.note_pull_loading), ((TextView) home.findViewById(R.id.pull_note)).getText().toString());
		waitFor(() -> content(lv, 0).equals("改过的笑话"));
		// The row count stays at 10, so the reload replaced the first page instead of appending to
		// it.
		assertEquals(10, rows(lv));
		assertTrue(((TextView) home.findViewById(R.id.refresh_time)).getText().toString()
				.startsWith(home.getString(R.string.note_update_at)));
	}

	/** A finger put down on the list, moved down by dy and lifted. */
	private static void pull(View view, float dy) {
		// All four events share the down time t. The drag passes a halfway point at dy / 2 before
		// ending at 300 + dy, where the finger lifts.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
	}

	@Test
	public void pullingDownPastTheHeaderRefreshes_aShortPullDoesNot() {
		Main_ACT home = home();
		ListView lv = list(home);
		waitFor(() -> rows(lv) == 10);
		View pullDown = home.findViewById(R.id.pull_down_view);
		// A 30 px pull must not refresh, so the count stays at 1; the 200 px pull below must bring
		// a second request.
		pull(pullDown, 30);
		waitFor(() -> true);
		assertEquals(1, jokeRequests());
		pull(pullDown, 200);
		waitFor(() -> jokeRequests() == 2);
	}

	@Test
	public void withoutNetworkTheErrorShowsAndTheFooterCloses() {
		ListView lv = list(home());
		waitFor(() -> rows(lv) == 10);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the check fails before any request is sent, so the toast and the
		// closed footer can be asserted at once and the count stays at 1.
		shadowOf(cm).setActiveNetworkInfo(null);
		scrollToLastRow(lv);
		assertEquals(lv.getContext().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, lv.findViewById(R.id.refbar).getVisibility());
		assertEquals(1, jokeRequests());

		// the server out of reach: the first load of a new start fails the same way
		server.stop();
		// Cleared so the earlier toast cannot satisfy the wait below; the next toast must come
		// from the new start's failed load.
		ShadowToast.reset();
		restartApp();
		Main_ACT again = home();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(again.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBannerHeadsTheListAndATapOpensThatJokesComments() {
		Main_ACT home = home();
		ListView lv = list(home);
		waitFor(() -> rows(lv) == 10);
		assertEquals(1, lv.getHeaderViewsCount());
		ViewPager banner = (ViewPager) lv.findViewById(R.id.vp);
		assertEquals(5, banner.getAdapter().getCount());
		// Child 2 is the second joke, because child 0 is the banner. Tapping it must start
		// Joke_Talke_ACT and leave jid 11 in Joke_Application.click_main_jokeData.
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(Joke_Talke_ACT.class.getName(), next.getComponent().getClassName());
		assertEquals("11", Joke_Application.click_main_jokeData.getJid());
	}

	@Test
	public void aRestartShowsTheCachedRowsAndLoadMoreAppendsToThem() {
		ActivityController<Main_ACT> first = Robolectric.buildActivity(Main_ACT.class).setup();
		waitFor(() -> rows(list(first.get())) == 10);
		first.destroy();

		restartApp();
		ActivityController<Main_ACT> second = Robolectric.buildActivity(Main_ACT.class).setup();
		ListView lv = list(second.get());
		// No wait before these checks: the 10 rows are present straight after setup, and the
		// request count is still 1, so this start read the cache.
		assertEquals(10, rows(lv));
		assertEquals(1, jokeRequests());
		scrollToLastRow(lv);
		waitFor(() -> rows(lv) == 11);
		assertEquals("第12个笑话：今天又被自己逗笑了。", content(lv, 0));
		assertEquals("第1个笑话：今天又被自己逗笑了。", content(lv, 10));
		second.destroy();

		// what was loaded more is cached too, each row with its own comment count
		restartApp();
		ListView third = list(Robolectric.buildActivity(Main_ACT.class).setup().get());
		// The third start shows all 11 rows at once, the loaded-more page included.
		assertEquals(11, rows(third));
		assertEquals("第12个笑话：今天又被自己逗笑了。", content(third, 0));
		assertEquals("2", text(third.getAdapter().getView(1, null, third), R.id.share_id));
	}

	@Test
	public void aNewerServerVersionOpensTheUpdateDialog_anEqualOneNothing() {
		home();
		// An equal version, 1, must open no dialog.
		waitFor(() -> Joke_Application.serverVersion == 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server.serviceVersion = 2;
		Main_ACT home = home();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.updata_soft_shengji), shadowOf(dialog).getMessage().toString());
		// The positive button must start an ACTION_VIEW intent for Hutils.apk_url.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Hutils.apk_url, browser.getDataString());
	}

	@Test
	public void anAdminHidesAJokeAndOthersNoLongerSeeIt() {
		login("admin", "admin888");
		Main_ACT home = home();
		ListView lv = list(home);
		waitFor(() -> rows(lv) == 10);
		// an admin lists the hidden jid 5 too
		scrollToLastRow(lv);
		waitFor(() -> rows(lv) == 12);
		// the long press is consumed: the tap that ends it opens no joke
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(1), 1, 1));
		// Item 1 of the long-press dialog hides the joke, which the server records as joke_tag "1"
		// on its newest row.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> "1".equals(server.jokes.get(11).get("joke_tag")));
		waitFor(() -> home.getString(R.string.set_admin_chenggong).equals(ShadowToast.getTextOfLatestToast()));

		LogIn_ACT account = Robolectric.buildActivity(LogIn_ACT.class, new Intent().putExtra("isregise", 2)).setup().get();
		// While a user is logged in, this button logs out, as LoginTest's logout test also shows.
		// The restarted list is therefore an ordinary user's, where the hidden joke is gone and
		// joke 11 heads the list.
		account.findViewById(R.id.denglu_btn).performClick();
		restartApp();
		ListView other = list(home());
		waitFor(() -> rows(other) == 10);
		assertEquals("第11个笑话：今天又被自己逗笑了。", content(other, 0));
	}

	@Test
	public void aFailedModerationSaysSo() {
		login("admin", "admin888");
		Main_ACT home = home();
		ListView lv = list(home);
		waitFor(() -> rows(lv) == 10);
		// With the server stopped, the same moderation steps must end in the failure toast.
		server.stop();
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(1), 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> home.getString(R.string.set_admin_shibai).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aRowsShareButtonHandsItsJokeToTheShareService() {
		ListView lv = list(home());
		// The extra child count condition makes sure child 2 is laid out before its share button
		// is clicked.
		waitFor(() -> rows(lv) == 10 && lv.getChildCount() > 2);
		lv.getChildAt(2).findViewById(R.id.s_share_id).performClick();
		assertTrue(shared("第11个笑话：今天又被自己逗笑了。"));

		// a list without the banner row: the user's own jokes
		login("xiaoming", "123456");
		My_TalkeOrSend_joke_ACT mine = Robolectric.buildActivity(My_TalkeOrSend_joke_ACT.class,
				new Intent().putExtra("isTalkeOrSend", 1)).setup().get();
		ListView own = (ListView) mine.findViewById(R.id.talke_send_lv);
		waitFor(() -> rows(own) == 5 && own.getChildCount() > 1);
		// Both shares use the same content, so the log is cleared first; the match below can then
		// only come from this click.
		ShadowLog.clear();
		own.getChildAt(0).findViewById(R.id.s_share_id).performClick();
		assertTrue(shared("第11个笑话：今天又被自己逗笑了。"));
	}

	/**
	 * The share is seen through the UMSocialService log: some line must end with "share content: "
	 * followed by the joke's text.
	 */
	private static boolean shared(String content) {
		return ShadowLog.getLogsForTag("UMSocialService").stream().anyMatch(l -> l.msg.endsWith("share content: " + content));
	}
}
