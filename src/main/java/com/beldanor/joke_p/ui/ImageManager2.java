package com.beldanor.joke_p.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.beldanor.joke_p.tool.Tools;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from their addresses off the main thread and keeps them in a memory cache.
 */
public class ImageManager2 {
	private static ImageManager2 instance;
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
	private final ExecutorService loader = Executors.newFixedThreadPool(2);
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized ImageManager2 from(Context context) {
		if (instance == null) {
			instance = new ImageManager2();
		}
		return instance;
	}

	/**
	 * Shows defaultResId at once, then the picture at url once it is loaded, if the view still
	 * wants that url by then. No address ("", "null") or a failed load keeps the default.
	 */
	public void displayImage(final ImageView view, final String url, int defaultResId) {
		view.setTag(url);
		view.setImageResource(defaultResId);
		if (Tools.isNull(url)) {
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
