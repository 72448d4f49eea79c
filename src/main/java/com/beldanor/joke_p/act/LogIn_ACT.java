/*
 * Runs one screen that switches between three modes: login, registration, and a logged-in view
 * with logout. The mode lives in isregise, which is read from the launching intent, changed by
 * clicks, and redrawn each time by rf_view. Registration first uploads the cropped avatar with
 * FileUploadTask when a picture was chosen. The upload result reaches the dh callback, which calls
 * resgist_pic, and the Add_user_Data reply then reaches hd. Login runs Get_joke_user and answers
 * through login_hd. The avatar is picked in edit_pic, taken from the camera or gallery, cropped,
 * and shown through onActivityResult.
 */
package com.beldanor.joke_p.act;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldanor.joke_p.Joke_Application;
import com.beldanor.joke_p.R;
import com.beldanor.joke_p.interfaces.DefaultHDialog;
import com.beldanor.joke_p.interfaces.HDialog;
import com.beldanor.joke_p.pare.Add_user_Data;
import com.beldanor.joke_p.pare.Get_joke_user;
import com.beldanor.joke_p.tool.FileUploadTask;
import com.beldanor.joke_p.tool.GroupUtil;
import com.beldanor.joke_p.tool.Hutils;
import com.beldanor.joke_p.tool.Tools;
import com.beldanor.joke_p.ui.ImageManager2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

//登录页面
public class LogIn_ACT extends BaseActivity implements View.OnClickListener {
	private TextView dl, zhuce_tv;// 登录注册
	private Hutils util;
	private GroupUtil gu;
	private ImageManager2 im;
	private Bitmap mBitmap;
	private ProgressDialog pd;
	private AlertDialog.Builder ab;
	private LinearLayout denglu;
	private EditText nicheng_tv, password_tv, rpEditText;
	private RelativeLayout nice_tv, mima_tv, rp_password_ll;
	private ImageView asy_iv, iv_rp;
	/**
	 * Current mode, one of denglu_st, zhuce_st or denglu_suess; rf_view and onClick branch on it,
	 * and any other value matches no branch, so the form stays as last drawn.
	 */
	private int isregise;

	/**
	 * Set by dh to the string the upload returned, and stored with the user info when registration
	 * succeeds.
	 */
	private String url_pci = null;// 图片path
	private String denglu_pic_url = null;// 图片path
	private Add_user_Data ad;
	private HDialog hd, login_hd;
	/**
	 * Refreshed from the two edit texts at the start of every click, and shown back in the fields
	 * in logged-in mode.
	 */
	private String user_name = "", password = "";

	private String sIconPath;
	/**
	 * Becomes true only after a picked or cropped picture is shown; it decides whether
	 * registration uploads a file before creating the user.
	 */
	private Boolean is_set_pic = false;
	private DefaultHDialog dh;

	/**
	 * These mode values are also the accepted values of the "isregise" intent extra.
	 */
	public static final int denglu_st = 0;
	public static final int zhuce_st = 1;
	public static final int denglu_suess = 2;
	private File tempIcon0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent_view() {
		return R.layout.denglu_ll;
	}

	@Override
	protected void iniView() {
		im = ImageManager2.from(this);
		zhuce_tv = (TextView) findViewById(R.id.zhuceid);
		zhuce_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		nice_tv = (RelativeLayout) findViewById(R.id.denglull);
		mima_tv = (RelativeLayout) findViewById(R.id.password_ll);
		denglu = (LinearLayout) findViewById(R.id.denglu_btn);
		nicheng_tv = (EditText) findViewById(R.id.nicheng_tv);
		password_tv = (EditText) findViewById(R.id.password_tv);
		asy_iv = (ImageView) findViewById(R.id.photo_pic);

		rpEditText = (EditText) findViewById(R.id.rp_password_tv);

		rp_password_ll = (RelativeLayout) findViewById(R.id.rp_password_ll);
		iv_rp = (ImageView) findViewById(R.id.rp_password_iv);

		asy_iv.setImageResource(R.drawable.photo_pic);
		asy_iv.setOnClickListener(this);
		denglu.setOnClickListener(this);
		zhuce_tv.setOnClickListener(this);
		// The left title button acts as back and closes the activity in onClick; the right one is
		// hidden.
		btn_left.setOnClickListener(this);
		dl = (TextView) findViewById(R.id.dl);
		btn_left.setText(getString(R.string.back));
		btn_right.setVisibility(View.GONE);
		pd = new ProgressDialog(this);
		pd.setTitle(getString(R.string.tishi));
		// Must run before the check below so the mode requested by the caller is known.
		get_intent();

		gu = new GroupUtil(this);

		// When opened already logged in, the stored name, password and image url are copied from
		// dataCreator so rf_view can fill the locked fields.
		if (isregise == denglu_suess) {
			user_name = dataCreator.getJd().getJ_name();
			password = dataCreator.getJd().getJ_password();
			if (dataCreator.getJd().getJ_image_url() != null) {
				denglu_pic_url = dataCreator.getJd().getJ_image_url();
			}
		}
		rf_view();

		// Upload callback: a null or empty result means no picture url came back, so the progress
		// dialog closes and registration stops; otherwise the url is used to register the user.
		dh = new DefaultHDialog() {

			@Override
			public void show(String str) {

				if (str == null || str.equals("")) {
					pd.dismiss();
				} else {
					resgist_pic(str);
					url_pci = str;
				}

			}

		};
		// Login reply: "ok" marks the app as logged in, switches to logged-in mode and sets
		// isAdmin to admin only when a name is stored and the uid equals "42", else noadmin. "no"
		// shows a network error and "un" a login failure; any other string only closes the
		// progress dialog.
		login_hd = new HDialog() {

			@Override
			public void show(String str) {
				pd.dismiss();
				if (str.equals("ok")) {
					Toast.makeText(LogIn_ACT.this,
							getString(R.string.denglu_chenggong), Toast.LENGTH_SHORT).show();
					Joke_Application.is_denglu = true;
					isregise = denglu_suess;
					if (dataCreator.getJd().getJ_name() != null)
						if (dataCreator.getJd().getJ_uid().equals("42")) {
							Joke_Application.isAdmin = Joke_Application.admin;
						} else {
							Joke_Application.isAdmin = Joke_Application.noadmin;
						}
					else {
						Joke_Application.isAdmin = Joke_Application.noadmin;
					}
					rf_view();

				} else if (str.equals("no")) {
					Tools.Toast_show(LogIn_ACT.this, R.string.network_error);
				} else if (str.equals("un")) {
					Tools.Toast_show(LogIn_ACT.this, R.string.denglu_shibai);
				}
			}

			@Override
			public void error() {

			}

			@Override
			public void hit(Boolean is_success) {

			}

			@Override
			public void setPercent(int percent) {

			}
		};

		// Registration reply: "un" and "no" show failure toasts, and any other string is taken as
		// the new user id. It is saved with the name, password, a yyyy-MM-dd stamp of today and
		// url_pci, then reloaded into dataCreator before the admin check reads it.
		hd = new HDialog() {

			@Override
			public void show(String str) {
				pd.dismiss();
				if (str.equals("un")) {
					Toast.makeText(LogIn_ACT.this, getString(R.string.resgi_shibai), Toast.LENGTH_SHORT)
							.show();
				} else if (str.equals("no")) {
					Toast.makeText(LogIn_ACT.this, getString(R.string.shibai), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(LogIn_ACT.this, getString(R.string.zc_chenggong), Toast.LENGTH_SHORT)
							.show();
					SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					String date = sDateFormat.format(new Date());

					Tools.set_userinfo(LogIn_ACT.this, str, user_name,
							password, date, url_pci);
					Joke_Application.is_denglu = true;
					isregise = denglu_suess;
					Tools.get_userinfo(LogIn_ACT.this, dataCreator);
					if (dataCreator.getJd().getJ_name() != null)
						if (dataCreator.getJd().getJ_uid().equals("42")) {
							Joke_Application.isAdmin = Joke_Application.admin;
						} else {
							Joke_Application.isAdmin = Joke_Application.noadmin;
						}
					else {
						Joke_Application.isAdmin = Joke_Application.noadmin;
					}
					rf_view();
				}
			}

			@Override
			public void error() {

			}

			@Override
			public void hit(Boolean is_success) {
			}

			@Override
			public void setPercent(int percent) {
			}
		};

	}

	/**
	 * Redraws the form for the current mode. Login and registration clear and re-enable both
	 * fields; registration also shows the repeat-password row. Logged-in mode fills the fields
	 * with user_name and password, locks them, hides the register link, relabels the main button
	 * as logout and loads the stored avatar.
	 */
	public void rf_view() {
		if (isregise == zhuce_st) {
			nicheng_tv.setText("");
			password_tv.setText("");
			top_title.setText(getString(R.string.zc));
			zhuce_tv.setText(getString(R.string.denglu_yiyou));
			dl.setText(getString(R.string.zc));
			nicheng_tv.setEnabled(true);
			password_tv.setEnabled(true);
			rp_password_ll.setVisibility(View.VISIBLE);
			iv_rp.setVisibility(View.VISIBLE);
			zhuce_tv.setVisibility(View.VISIBLE);

		} else if (isregise == denglu_st) {
			nicheng_tv.setText("");
			password_tv.setText("");
			top_title.setText(getString(R.string.denglu));
			zhuce_tv.setText(getString(R.string.zhece));
			dl.setText(getString(R.string.denglu));
			nicheng_tv.setEnabled(true);
			password_tv.setEnabled(true);
			zhuce_tv.setVisibility(View.VISIBLE);
			rp_password_ll.setVisibility(View.GONE);
			asy_iv.setImageResource(R.drawable.default_my);
			iv_rp.setVisibility(View.GONE);
		} else if (isregise == denglu_suess) {
			zhuce_tv.setVisibility(View.GONE);
			dl.setText(getString(R.string.zhuxiao));
			nicheng_tv.setText(user_name);
			password_tv.setText(password);
			nicheng_tv.setEnabled(false);
			password_tv.setEnabled(false);
			top_title.setText(user_name);
			rp_password_ll.setVisibility(View.GONE);
			iv_rp.setVisibility(View.GONE);
			// A non-null url is trimmed before loading; a null url is passed on unchanged with
			// default_my as the placeholder.
			if (dataCreator.getJd().getJ_image_url() != null) {
				im.displayImage(asy_iv, dataCreator.getJd()
						.getJ_image_url().trim(), R.drawable.default_my);
			} else {
				im.displayImage(asy_iv, dataCreator.getJd()
						.getJ_image_url(), R.drawable.default_my);
			}
		}

	}

	public void get_intent() {
		// Without the extra the screen opens in login mode.
		isregise = getIntent().getIntExtra("isregise", denglu_st);

	}

	@Override
	public void onClick(View v) {
		// Both fields are read before the switch so every branch, including the toggle, works on
		// the current text.
		user_name = nicheng_tv.getText().toString();
		password = password_tv.getText().toString();
		switch (v.getId()) {
			case R.id.zhuceid:
				// The link only toggles between login and registration; in logged-in mode it is
				// hidden and the mode is left alone.
				if (isregise == denglu_st) {
					isregise = zhuce_st;
				} else if (isregise == zhuce_st) {
					isregise = denglu_st;
				}
				rf_view();
				break;
			case R.id.photo_pic:
				edit_pic();
				break;
			case R.id.denglu_btn:
				if (isregise == zhuce_st) {
					// Passing false makes ischeck also require the repeat password to match.
					if (ischeck(false)) {
						pd.show();
						if (is_set_pic) {
							// Uploads the fixed test.jpg that the crop steps leave in place; its
							// result arrives in dh.
							FileUploadTask f = new FileUploadTask(this,
									"http://joke.example/receive_file.php", "/sdcard/DCIM/.Camera/test.jpg",dh);
							f.execute();
						} else {
							resgist_pic(null);
						}

					}
				} else if (isregise == denglu_st) {
					if (ischeck(true)) {
						pd.show();
						Get_joke_user gju = new Get_joke_user(login_hd, this,
								user_name, password);
						gju.execute();
					}
				} else if (isregise == denglu_suess) {
					// Logout clears the saved user, reloads the now-empty data into dataCreator
					// and returns to login mode.
					Tools.clean_userinfo(this);
					Tools.get_userinfo(this, dataCreator);
					Joke_Application.is_denglu = false;
					isregise = denglu_st;
					rf_view();
				}
				break;
			case R.id.btn_left:
				finish();
				break;
		}

	}

	/**
	 * The picture url is null when no avatar was chosen; the server reply goes to hd.
	 */
	public void resgist_pic(String pic_url) {
		ad = new Add_user_Data(this, hd, user_name, password, pic_url);
		ad.execute();
	}

	/**
	 * Checks run in order: name, then password, then, only when registering, password equal to the
	 * repeat field. The first failure shows its toast and returns false. Example: registering with
	 * password "a" and repeat "b" passes the first two checks and fails the third.
	 */
	public Boolean ischeck(Boolean check_is_denglu) {
		Boolean b;
		if (Tools.isNull(nicheng_tv.getText().toString())) {
			Tools.Toast_show(this, R.string.zc_is_not_null);
			b = false;
		} else if (Tools.isNull(password_tv.getText().toString())) {
			Tools.Toast_show(this, R.string.password_is_not_null);
			b = false;
		} else if (!check_is_denglu) {
			if (!Tools.stringEquals(password_tv.getText().toString(), rpEditText
					.getText().toString())) {
				Tools.Toast_show(this, R.string.rp_password_is_not_null);
				b = false;
			} else {
				b = true;
			}
		} else {
			b = true;
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case GroupUtil.TAKE_PICTURE:
				try {
					// The crop is started only when the capture helper reports an image.
					if (gu.isCatureImg()) {
						gu.doCropPhoto();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GroupUtil.TAKE_CUT:
				// Camera crop result: the returned bitmap is written to test.jpg, recycled, and
				// decoded back from the file for display. The avatar flag is set only when that
				// decode succeeds.
				File f = new File("/sdcard/DCIM/.Camera/test.jpg");
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
						if (photo != null) {
							GroupUtil.writeBitmap(photo, f);
							photo.recycle();
							mBitmap = BitmapFactory.decodeFile("/sdcard/DCIM/.Camera/test.jpg");
							if (mBitmap != null) {
								asy_iv.setVisibility(View.VISIBLE);
								asy_iv.setImageBitmap(getScaleBitmap(mBitmap));
								is_set_pic = true;
							}

							// The icon path is recorded even when the decode back from the file
							// fails.
							sIconPath = "/sdcard/DCIM/.Camera/test.jpg";
						}
					}
				}
				break;
			case GroupUtil.GRIDACT:
				if (data != null) {
					// A gallery pick is sent on to the crop activity, whose answer comes back as
					// PHOTORESOULT.
					startPhotoZoom(data.getData());
				}
				break;
			case GroupUtil.PHOTORESOULT:
				if (data != null) {
					Bundle exts = data.getExtras();
					if (exts != null) {
						mBitmap = exts.getParcelable("data");
						if (mBitmap != null) {
							asy_iv.setVisibility(View.VISIBLE);
							asy_iv.setImageBitmap(getScaleBitmap(mBitmap));
							is_set_pic = true;
							// the cropped test0.jpg becomes the test.jpg that registration uploads
							copyTempFile(1);
						}
					}
				}
			// PHOTORESOULT has no break and falls through here, which only breaks.
			default:
				break;
		}
	}

	public void startPhotoZoom(Uri uri) {
		// Asks the system crop activity for a square 64 by 64 JPEG. It writes the result to
		// test0.jpg and also returns it as data, which the PHOTORESOULT branch shows before the
		// file is renamed.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("output", Uri.fromFile(new File("/sdcard/DCIM/.Camera/test0.jpg")));
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, GroupUtil.PHOTORESOULT);
	}

	private void copyTempFile(int type) {
		// Type 2 moves test0.jpg to test2.jpg in DCIM/Camera; any other type moves it to test.jpg
		// in DCIM/.Camera. The existing target is deleted before the rename.
		String dest;
		if (type == 2) {
			dest = "test2.jpg";
			File temp0 = new File("/sdcard/DCIM/Camera/test0.jpg");
			File d = new File("/sdcard/DCIM/Camera/" + dest);
			if (d.exists()) {
				d.delete();
			}
			temp0.renameTo(new File("/sdcard/DCIM/Camera/" + dest));
		} else {
			dest = "test.jpg";
			File temp0 = new File("/sdcard/DCIM/.Camera/test0.jpg");
			File d = new File("/sdcard/DCIM/.Camera/" + dest);
			if (d.exists()) {
				d.delete();
			}
			temp0.renameTo(new File("/sdcard/DCIM/.Camera/" + dest));
		}
	}

	private Bitmap getScaleBitmap(Bitmap map) {
		// Hutils is created on first use and then reused.
		if (util == null)
			util = new Hutils(this);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The photo_pic drawable is decoded only to read its width and height, and the picked
		// bitmap is resized to those dimensions.
		BitmapFactory.decodeResource(getResources(), R.drawable.photo_pic, opts);
		opts.inJustDecodeBounds = true;
		int w = opts.outWidth;
		int h = opts.outHeight;
		return util.resizeImage(map, w, h);
	}

	// 编辑头像

	public void edit_pic() {
		// Menu index 0 starts the camera with TAKE_PICTURE, 1 opens the gallery picker with
		// GRIDACT, and 2 only closes the dialog.
		ab = new AlertDialog.Builder(this);
		ab.setTitle(getString(R.string.login_edit_pic));
		ab.setItems(R.array.pic_select,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								gu.startImageCapture(
										GroupUtil.TAKE_PICTURE,
										false);
								break;
							case 1:
								Intent i = new Intent(Intent.ACTION_PICK, null);
								i.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"image/*");
								startActivityForResult(i,
										GroupUtil.GRIDACT);
								break;
							case 2:
								dialog.dismiss();
								break;
						}
					}
				}).show();
	}

}
