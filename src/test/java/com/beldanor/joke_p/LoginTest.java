/*
 * Covers the account screen reached from the More tab: login, refused input, registration, names
 * and passwords containing signs, camera and gallery avatars, logout and the admin flag. Each test
 * types into the real fields and clicks denglu_btn, then waits for the toast that marks the
 * outcome. It then checks Joke_Application's static login and admin state, the server's user rows
 * and files, and whether that state survives restartApp. register and pickAvatar wrap the steps
 * that registration needs.
 */
package com.beldanor.joke_p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.beldanor.joke_p.act.LogIn_ACT;
import com.beldanor.joke_p.act.Main_ACT;
import com.beldanor.joke_p.act.More_ACT;
import com.beldanor.joke_p.act.Share_tie_ACT;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	/** The account row of the More tab opens the login screen. */
	private static LogIn_ACT account() {
		// Reaches the login screen as a user would: tab 2 of a new MainActivity, then the account
		// row, then the LogIn_ACT built from the intent that click started.
		More_ACT more = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 2, More_ACT.class);
		more.findViewById(R.id.zhanghaoshezhi_ll).performClick();
		return open(LogIn_ACT.class, shadowOf(more).getNextStartedActivity());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void register(LogIn_ACT login, String name, String password, String repeat) {
		// The registration toggle is clicked only while the repeat-password row is hidden, so
		// repeated calls on the same screen do not click it again.
		if (login.findViewById(R.id.rp_password_ll).getVisibility() != android.view.View.VISIBLE) {
			login.findViewById(R.id.zhuceid).performClick();
		}
		type(login, R.id.nicheng_tv, name);
		type(login, R.id.password_tv, password);
		type(login, R.id.rp_password_tv, repeat);
		login.findViewById(R.id.denglu_btn).performClick();
	}

	private static void waitForToast(Activity a, int text) {
		waitFor(() -> a.getString(text).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** On the registration screen, the avatar's choice of camera (0) or gallery (1); answers what it starts. */
	private static Intent pickAvatar(LogIn_ACT login, int choice) {
		// Switches to registration first, since the avatar choice is made there; choice 0 is the
		// camera and 1 the gallery.
		login.findViewById(R.id.zhuceid).performClick();
		login.findViewById(R.id.photo_pic).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		return shadowOf(login).getNextStartedActivity();
	}

	private static int photoWidth(ImageView iv) {
		return ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
	}

	private static byte[] png(int size, File file) throws Exception {
		// Creates any missing parent folders, then writes a blank size × size PNG and returns the
		// bytes on disk, so a test can compare exactly what the server stored.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void aKnownUserLogsInAndStaysLoggedIn() {
		LogIn_ACT login = account();
		type(login, R.id.nicheng_tv, "xiaoming");
		type(login, R.id.password_tv, "123456");
		login.findViewById(R.id.denglu_btn).performClick();
		waitForToast(login, R.string.denglu_chenggong);
		// After login, the title shows the name, dl offers logout and the name field is locked.
		assertEquals("xiaoming", text(login, R.id.title));
		assertEquals(login.getString(R.string.zhuxiao), text(login, R.id.dl));
		assertFalse(login.findViewById(R.id.nicheng_tv).isEnabled());
		// the password is not kept on the device
		assertFalse(login.getSharedPreferences("user_info", 0).getAll().containsValue("123456"));

		restartApp();
		// The login must survive restartApp: the flag is set again and the account screen still
		// shows the name.
		assertTrue(Joke_Application.is_denglu);
		assertEquals("xiaoming", text(account(), R.id.title));
	}

	@Test
	public void aWrongPasswordAndEmptyFieldsAreRefused() {
		LogIn_ACT login = account();
		type(login, R.id.nicheng_tv, "xiaoming");
		login.findViewById(R.id.denglu_btn).performClick();
		assertEquals(login.getString(R.string.password_is_not_null), ShadowToast.getTextOfLatestToast());
		// A name of one space counts as empty, so the name check refuses it.
		type(login, R.id.nicheng_tv, " ");
		type(login, R.id.password_tv, "123456");
		login.findViewById(R.id.denglu_btn).performClick();
		assertEquals(login.getString(R.string.zc_is_not_null), ShadowToast.getTextOfLatestToast());
		// Neither refusal reached the server: no login request was logged.
		assertFalse(server.requests.contains("/select_joke_user.php"));

		type(login, R.id.nicheng_tv, "xiaoming");
		type(login, R.id.password_tv, "000000");
		login.findViewById(R.id.denglu_btn).performClick();
		waitForToast(login, R.string.denglu_shibai);
		assertFalse(Joke_Application.is_denglu);
	}

	@Test
	public void registrationCreatesTheUserAndLogsIn_aDifferentRepeatOrATakenNameIsRefused() {
		LogIn_ACT login = account();
		// A repeat that differs is refused without a request; the taken name "xiaoming" is then
		// refused by the server.
		register(login, "xiaogang", "abc123", "abc124");
		assertEquals(login.getString(R.string.rp_password_is_not_null), ShadowToast.getTextOfLatestToast());
		register(login, "xiaoming", "abc123", "abc123");
		waitForToast(login, R.string.resgi_shibai);

		register(login, "xiaogang", "abc123", "abc123");
		waitForToast(login, R.string.zc_chenggong);
		// The new account is the server's row at index 3; after restartApp, its j_uid must match
		// the uid the app kept.
		Map<String, String> user = server.users.get(3);
		assertEquals("xiaogang", user.get("j_name"));
		assertTrue(Joke_Application.is_denglu);
		assertEquals("xiaogang", text(login, R.id.title));
		restartApp();
		assertEquals(user.get("j_uid"),
				((Joke_Application) login.getApplication()).getDataCreator().getJd().getJ_uid());
	}

	@Test
	public void aNameAndPasswordWithSignsLogInAsTyped() {
		LogIn_ACT login = account();
		// The values hold &, =, +, space and %, which would change meaning if sent unencoded in a
		// form body; logging in afterwards with the same typed text proves they were sent intact.
		register(login, "小明&a=1", "a+b c%", "a+b c%");
		waitForToast(login, R.string.zc_chenggong);
		// The first tap after registration logs out, so the second tap logs in with the typed
		// values.
		login.findViewById(R.id.denglu_btn).performClick();
		type(login, R.id.nicheng_tv, "小明&a=1");
		type(login, R.id.password_tv, "a+b c%");
		login.findViewById(R.id.denglu_btn).performClick();
		waitForToast(login, R.string.denglu_chenggong);
		assertEquals("小明&a=1", text(login, R.id.title));
	}

	@Test
	public void aCameraAvatarIsUploadedAndShows() throws Exception {
		// as on a new phone, the camera has no folder yet: with one, the capture intent would ask
		// the media provider, which Robolectric lacks, to scan the photo's file
		deleteAll(new File("/sdcard/DCIM/Camera"));
		LogIn_ACT login = account();
		Intent camera = pickAvatar(login, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera saves its photo where it was asked to, then the cropper answers the picture
		png(64, new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The camera answers with no data; the screen must read the file it asked for and then
		// start the crop.
		shadowOf(login).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(login).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		// The 32 px cropped bitmap is what photo_pic must end up showing, hence the wait on width
		// 32 below.
		shadowOf(login).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		register(login, "xiaogang", "abc123", "abc123");
		waitForToast(login, R.string.zc_chenggong);
		String avatar = server.users.get(3).get("j_image_url");
		// The URL is passed as the assertion message, so a failure shows what the server stored.
		assertTrue(avatar, avatar.startsWith("http://joke.example/upload/"));
		ImageView photo = (ImageView) login.findViewById(R.id.photo_pic);
		waitFor(() -> photoWidth(photo) == 32);

		// the avatar shows on the user's rows
		Share_tie_ACT share = Robolectric.buildActivity(Share_tie_ACT.class, new Intent()).setup().get();
		type(share, R.id.content_tv, "新人报到");
		share.findViewById(R.id.btn_right).performClick();
		// The joke just posted heads the list, so row 1, after the banner, must carry the new
		// user's 32 px avatar.
		waitFor(share::isFinishing);
		ListView home = (ListView) Robolectric.buildActivity(Main_ACT.class).setup().get().findViewById(R.id.main_lv);
		waitFor(() -> rows(home) == 10);
		ImageView row = (ImageView) home.getAdapter().getView(1, null, home).findViewById(R.id.joke_appImg);
		waitFor(() -> photoWidth(row) == 32);
	}

	@Test
	public void aGalleryAvatarIsCroppedAndUploaded() throws Exception {
		new File("/sdcard/DCIM/.Camera/test.jpg").delete();
		LogIn_ACT login = account();
		Intent gallery = pickAvatar(login, 1);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The picked image's uri is handed back, and the screen answers by starting the crop.
		shadowOf(login).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(login).getNextStartedActivity();
		// the cropper writes its output file and answers the picture
		byte[] picture = png(24, new File(((Uri) crop.getParcelableExtra("output")).getPath()));
		Bitmap cropped = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		shadowOf(login).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		register(login, "xiaogang", "abc123", "abc123");
		waitForToast(login, R.string.zc_chenggong);
		String avatar = server.users.get(3).get("j_image_url");
		// The server's file under the avatar URL's path must equal, byte for byte, the file the
		// cropper wrote.
		assertArrayEquals(picture, server.files.get(Uri.parse(avatar).getPath()));
	}

	@Test
	public void logoutClearsTheUser_aLaterLoginNeedsTheRealPassword() {
		login("xiaoming", "123456");
		LogIn_ACT login = account();
		// Already logged in, the account screen's button logs out and turns back into the login
		// label.
		login.findViewById(R.id.denglu_btn).performClick();
		assertFalse(Joke_Application.is_denglu);
		assertEquals(login.getString(R.string.denglu), text(login, R.id.dl));
		type(login, R.id.nicheng_tv, "xiaohong");
		type(login, R.id.password_tv, "wrong");
		login.findViewById(R.id.denglu_btn).performClick();
		// After logout, a login with a wrong password must fail and leave the flag false.
		waitForToast(login, R.string.denglu_shibai);
		assertFalse(Joke_Application.is_denglu);
		restartApp();
		assertFalse(Joke_Application.is_denglu);
		// After the restart, the user's name is gone from the kept account data.
		assertNull(((Joke_Application) login.getApplication()).getDataCreator().getJd().getJ_name());
	}

	@Test
	public void theAdminGetsTheFlagOnLoginAndOnALaterStart() {
		login("xiaoming", "123456");
		// isAdmin is compared with the noadmin and admin constants; it must switch on an admin
		// login and keep its value after restartApp.
		assertEquals(Joke_Application.noadmin, Joke_Application.isAdmin);
		account().findViewById(R.id.denglu_btn).performClick();
		login("admin", "admin888");
		assertEquals(Joke_Application.admin, Joke_Application.isAdmin);
		restartApp();
		assertEquals(Joke_Application.admin, Joke_Application.isAdmin);
	}
}
