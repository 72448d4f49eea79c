/*
 * Walks the app's start path. RunMain_ACt is a router: it finishes at once and starts either the
 * intro pager or MainActivity. launch builds the router, checks that it finished and started the
 * expected screen, prints that screen's name and returns the intent so the test can open it. The
 * first-run test pages the intro to its end to reveal the start button, follows it to MainActivity
 * and checks each tab's label and screen. The second launch proves a later start skips the intro.
 * The last test checks that Back on More closes the host.
 */
package com.beldanor.joke_p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.act.More_ACT;
import com.beldanor.joke_p.act.RunMain_ACt;
import com.beldanor.joke_p.act.Send_tie_ACT;
import com.beldanor.joke_p.act.TestWeiXinWhatsNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, as a new user meets it; it prints each screen that opens, which makes it the
 * README's start command too.
 */
public class LaunchTest extends AppTest {

	private static Intent launch(Class<?> expected) {
		Activity router = Robolectric.buildActivity(RunMain_ACt.class).setup().get();
		// The router shows nothing of its own: it must already be finishing once setup returns.
		assertTrue(router.isFinishing());
		Intent next = shadowOf(router).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		System.out.println("screen: " + expected.getSimpleName());
		return next;
	}

	@Test
	public void firstRunShowsIntroThenTabs_secondRunGoesStraightToTabs() {
		System.out.println("first run:");
		TestWeiXinWhatsNewActivity intro = open(TestWeiXinWhatsNewActivity.class, launch(TestWeiXinWhatsNewActivity.class));
		ViewPager pages = (ViewPager) intro.findViewById(R.id.ScrollLayout);
		View start = intro.findViewById(R.id.startBtn);
		assertEquals(View.GONE, start.getVisibility());
		// The start button stays GONE until the last page, count - 1, is current.
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertTrue(intro.isFinishing());
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		System.out.println("screen: MainActivity");

		MainActivity main = open(MainActivity.class, next);
		TabHost tabs = main.getTabHost();
		String[] labels = { main.getString(R.string.tab_1), main.getString(R.string.tab_2), main.getString(R.string.tab_3) };
		Class<?>[] screens = { Main_ACT.class, Send_tie_ACT.class, More_ACT.class };
		for (int i = 0; i < 3; i++) {
			// Each tab is found by its label string used as the tag, and its content is an intent
			// naming the screen class.
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(labels[i]);
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
			System.out.println("  tab " + labels[i] + ": " + screens[i].getSimpleName());
		}

		System.out.println("second run:");
		open(MainActivity.class, launch(MainActivity.class));
	}

	@Test
	public void backOnMoreClosesTheApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		More_ACT more = tab(main, 2, More_ACT.class);
		// Back on the More tab, index 2, must finish the host MainActivity, not only the tab.
		more.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
