/*
 * A single-method contract: implementations take a Bitmap and return a processed Bitmap.
 */
package com.beldanor.joke_p.image;

import android.graphics.Bitmap;

public interface ImageProcessor {
    Bitmap processImage(Bitmap bmp);
}
