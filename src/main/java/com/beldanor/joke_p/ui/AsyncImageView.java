package com.beldanor.joke_p.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * A page picture of the home banner.
 */
public class AsyncImageView extends ImageView {
	public AsyncImageView(Context context) {
		super(context);
	}
}
