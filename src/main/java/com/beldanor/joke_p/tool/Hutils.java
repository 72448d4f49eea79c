package com.beldanor.joke_p.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.beldanor.joke_p.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Network state and the update dialog, beside ImgProccess's picture helpers.
 */
public class Hutils extends ImgProccess {
	/** Where the server keeps the newest package. */
	public static final String apk_url = "http://joke-server.example/joke_p.apk";
	private Context context;

	public Hutils(Context context) {
		this.context = context;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Offers the newer version; its update button opens the package's address in the browser. */
	public void checkVersion() {
		new AlertDialog.Builder(context).setTitle(R.string.soft_shengji)
				.setMessage(R.string.updata_soft_shengji)
				.setPositiveButton(R.string.upadta, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						GroupUtil.openUrl(apk_url, context);
					}
				}).setNegativeButton(R.string.chanl, null).show();
	}

	public Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		return bitmap;
	}

	/** The bitmap turned by degree degrees clockwise. */
	public Bitmap getBitmapFromDegree(Bitmap bitmap, float degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
