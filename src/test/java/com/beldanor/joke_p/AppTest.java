package com.beldanor.joke_p;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldanor.joke_p.act.LogIn_ACT;

import com.beldanor.joke_p.stub.JokeServer;
import com.beldanor.joke_p.tool.Joke_CacheHelper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Each test runs against a fresh stub server, with no joke cache on disk. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected JokeServer server;

	@Before
	public void startServer() throws Exception {
		// a new process has heard no server version yet
		Joke_Application.serverVersion = 0;
		deleteAll(new File(Joke_CacheHelper.cache_path));
		server = JokeServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void deleteAll(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteAll(c);
			}
		}
		f.delete();
	}

	/** Runs the main looper until the background work has made done true. */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// the clock moves on too, so that frames (layout) are drawn
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Logs in through the login screen, as the user does. */
	protected static void login(String name, String password) {
		LogIn_ACT login = Robolectric.buildActivity(LogIn_ACT.class).setup().get();
		((EditText) login.findViewById(R.id.nicheng_tv)).setText(name);
		((EditText) login.findViewById(R.id.password_tv)).setText(password);
		login.findViewById(R.id.denglu_btn).performClick();
		waitFor(() -> Joke_Application.is_denglu);
	}

	/** The app starts again: a new process has a new application state. */
	protected static void restartApp() {
		((Joke_Application) RuntimeEnvironment.getApplication()).onCreate();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The joke content of a list's row at index i (0 is the first joke, under any header). */
	protected static String content(ListView lv, int i) {
		return text(lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv), R.id.joke_content);
	}

	/** Rows of a list, less its header and footer rows. */
	protected static int rows(ListView lv) {
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Scrolls a list to its last row (the row above the footer), as a user's swipe does. */
	protected static void scrollToLastRow(ListView lv) {
		int last = lv.getCount() - 2;
		lv.setSelection(last);
		waitFor(() -> lv.getLastVisiblePosition() >= last);
	}

	/** Starts the activity of the intent that a screen started, as the system would. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The host's part of a tab: starts the tab's screen as a child of MainActivity. */
	protected static <T extends Activity> T tab(MainActivity main, int index, Class<T> type) {
		TabHost host = main.getTabHost();
		host.setCurrentTab(index);
		Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		ActivityController<T> child = Robolectric.buildActivity(type, intent);
		shadowOf(child.get()).setParent(main);
		return child.setup().get();
	}
}
