/*
 * Decodes Android bitmaps from files, streams, byte arrays and content URIs, picks a sample size
 * to shrink them, then scales, crops, clips, layers or re-encodes them, and can place the result
 * on an ImageView. Most decoders use two passes: a bounds-only pass fills outWidth/outHeight,
 * calcScaleRatio turns these and the requested maximums into inSampleSize, and a second pass
 * decodes the pixels in RGB_565. The fields newWidth/newHeight are used only by scale(), and
 * dstHeight only by cropCenter(). decodeBitmap(Bitmap, ...) recycles the bitmap it is given, so
 * callers must not draw it afterwards.
 */
package com.beldanor.joke_p.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImgProccess
{
	private int newWidth = 35;

	private int newHeight = 35;

	private final int dstHeight = 200;

	public Bitmap ovalShape(Bitmap srcBitmap)
	{
		// The output is always 45x45, and the whole source is stretched into it whatever its
		// aspect ratio, so a 90x45 source is squeezed sideways before the circle clip.
		int x = 45;
		int y = x;

		Bitmap scaledBitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(scaledBitmap);

		// Clip the canvas to a circle so the drawn bitmap comes out round
		Path rectPath = new Path();
		// The centre and radius are both 22.5, so the circle touches all four edges of the
		// 45-pixel square.
		rectPath.addCircle((float) x / 2, (float) y / 2, (float)Math.min(x, y)/2, Path.Direction.CCW);
		rectPath.setFillType(Path.FillType.WINDING);
		canvas.clipPath(rectPath);

		canvas.drawBitmap(srcBitmap,new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight()),new Rect(0, 0, x, y),
				null);

		return scaledBitmap;
	}

	public Drawable stackImage(Bitmap bitmap1, Bitmap bitmap2)
	{
		Drawable[] array = new Drawable[2];
		array[0] = new BitmapDrawable(bitmap1);
		array[1] = new BitmapDrawable(bitmap2);
		LayerDrawable la = new LayerDrawable(array);
		la.setLayerInset(0, 0, 0, 0, 0);
		int dd = 4;
		// Layer 0 fills the drawable's bounds, and layer 1 is drawn inset 4 px on every side, so
		// the first bitmap shows as a 4-px frame around the second.
		la.setLayerInset(1, dd, dd, dd, dd);
		return la;
	}

	public Bitmap resizeImage(Bitmap bitmap, int w, int h)
	{
		Bitmap BitmapOrg = bitmap;
		if( BitmapOrg == null )
		{
			return null;
		}
		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;
		// If either target is 0, both fall back to the source size, the factors become 1 and the
		// bitmap is copied unscaled.
		if( newWidth == 0 || newHeight == 0 )
		{
			newWidth = width;
			newHeight = height;
		}
		// The factors are applied separately, so the aspect ratio is not kept: 200x100 to 50x50
		// gives 0.25 and 0.5, stretching height relative to width.
		float scaleWidth = ( (float)newWidth ) / width;
		float scaleHeight = ( (float)newHeight ) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}

	public Bitmap reSetImageSize(Bitmap bitmap, int w, int h)
	{
		Bitmap BitmapOrg = bitmap;
		if( BitmapOrg == null )
		{
			return null;
		}
		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;
		if( newWidth == 0 || newHeight == 0 )
		{
			newWidth = width;
			newHeight = height;
		}
		float scaleWidth = ( (float)newWidth ) / width;
		float scaleHeight = ( (float)newHeight ) / height;

		float scale;
		Matrix matrix = new Matrix();
		// The larger factor is used for both axes, so the result covers the whole w x h box while
		// keeping the aspect ratio: 200x100 to 50x50 gives max(0.25, 0.5) = 0.5, producing 100x50.
		if( scaleWidth > scaleHeight )
		{
			scale = scaleWidth;
			matrix.postScale(scale, scale);
		}else{
			scale = scaleHeight;
			matrix.postScale(scale, scale);
		}
		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}

	public Bitmap imageCrop(Bitmap bitmap)
	{
		int w = bitmap.getWidth(); // 得到图片的宽，高
		int h = bitmap.getHeight();
		int wh = w > h ? h : w;// 裁切后所取的正方形区域边长
		// For 300x200 the square side is 200 and retX is (300-200)/2 = 50, so columns 50..249 are
		// kept; a portrait image is centred the same way on y.
		int retX = w > h ? ( w - h ) / 2 : 0;// 基于原图，取正方形左上角x坐标
		int retY = w > h ? 0 : ( h - w ) / 2;
		Bitmap retBitmap = Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);
		return retBitmap;
	}

	public Bitmap cropCenter(Bitmap bm)
	{
		int dstWidth = bm.getWidth();
		// Takes a full-width band dstHeight (200) pixels tall centred vertically: for a height of
		// 500, startHeight is 150 and rows 150..349 are kept.
		int startHeight = ( bm.getHeight() - dstHeight ) / 2;
		Rect src = new Rect(0, startHeight, dstWidth, startHeight + dstHeight);

		return dividePart(bm, src);
	}

	// 切分部分bitmap
	public Bitmap dividePart(Bitmap bmp, Rect src)
	{
		int width = src.width();
		int height = src.height();

		Rect des = new Rect(0, 0, width, height);

		// The destination rect matches the source rect's size, so pixels are copied 1:1, but
		// RGB_565 has no alpha channel, so transparent areas lose their transparency.
		Bitmap croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas cvs = new Canvas(croppedImage);
		cvs.drawBitmap(bmp, src, des, null);

		return croppedImage;
	}

	public Bitmap scale(Bitmap bitmapOrg)// 根据预设的新宽高来缩放图片
	{
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		// Stretches to the fixed 35x35 fields without keeping the aspect ratio; there are no null
		// or zero-size checks here, unlike resizeImage.
		float scaleWidth = ( (float)newWidth ) / width;
		float scaleHeight = ( (float)newHeight ) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}

	public void setStateDrawable(ImageView v)
	{
		// The cast needs the view to hold a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		BitmapDrawable bd = (BitmapDrawable)v.getDrawable();
		Bitmap bitmap = Bitmap.createBitmap(bd.getIntrinsicWidth(), bd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setColor(Color.CYAN);
		Canvas canvas = new Canvas(bitmap);
		// extractAlpha keeps only the shape's alpha mask, and the paint colours it cyan, so the
		// background becomes a cyan silhouette of the image.
		canvas.drawBitmap(bd.getBitmap().extractAlpha(), 0, 0, p);
		StateListDrawable sld = new StateListDrawable();
		// Only the pressed state is registered, so the background is shown only while the view is
		// pressed.
		sld.addState(new int[]
		{ android.R.attr.state_pressed }, new BitmapDrawable(bitmap));
		v.setBackgroundDrawable(sld);
	}

	public Bitmap decodeFile(String path, int maxWidth, int maxHeight)
	{
		Options options = new Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call fills only the bounds in options and returns no
		// pixels, which lets the sample size be picked before the real decode.
		BitmapFactory.decodeFile(path, options);
		calcScaleRatio(maxWidth, maxHeight, options);

		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}

	public Bitmap decodeBitmap(Bitmap bitmap, int maxWidth, int maxHeight)
	{
		Options options = new Options();
		int ratio = calcScaleRatio(maxWidth, maxHeight, bitmap.getWidth(), bitmap.getHeight());
		if( ratio > 1 )
			options.inSampleSize = ratio;

		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		// The bitmap is re-encoded as JPEG at quality 100 so BitmapFactory can decode it again
		// with a sample size; the source is recycled right after, and null is returned if decoding
		// throws.
		byte[] data = Bitmap2Bytes(bitmap, "jpg");
		bitmap.recycle();

		Bitmap mBitmap = null;
		try
		{
			mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		return mBitmap;
	}

	public byte[] decodeBitmapForPhoto(Bitmap bitmap, int maxWidth, int maxHeight)
	{

		Options options = new Options();
		int ratio = calcScaleRatio(maxWidth, maxHeight, bitmap.getWidth(), bitmap.getHeight());
		if( ratio > 1 )
			options.inSampleSize = ratio;

		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		// The bitmap is stretched to exactly maxWidth x maxHeight, or kept at its size if either
		// is 0, then returned as JPEG bytes; the bitmap recycled is the one resizeImage returned.
		bitmap = resizeImage(bitmap, maxWidth, maxHeight);
		byte[] data = Bitmap2Bytes(bitmap, "jpg");
		bitmap.recycle();

		return data;
	}

	public Object[] decodeBitmapForShareMoment(Bitmap bitmap, int maxWidth, int maxHeight) throws Exception
	{
		// The array holds width (Integer), height (Integer) and the Bitmap, in that order.
		Object[] obj = new Object[3];
		try
		{
			// A bitmap smaller than both maximums is returned as is with its own size.
			if( bitmap.getWidth() < maxWidth && bitmap.getHeight() < maxHeight )
			{
				obj[0] = bitmap.getWidth();
				obj[1] = bitmap.getHeight();
				obj[2] = bitmap;
			}
			else
			{
				int ratio = calcScaleRatio(maxWidth, maxHeight, bitmap.getWidth(), bitmap.getHeight());
				// The reported size is the source divided by the integer ratio: 3000x2000 with
				// 1000x1000 maximums gives ratio 3 and reports 1000x666, while the bitmap itself
				// is resized to the constant share-moment size.
				obj[0] = bitmap.getWidth() / ratio;
				obj[1] = bitmap.getHeight() / ratio;
				obj[2] = resizeImage(bitmap, Constants.SHARE_MOMENT_LOCALE_PIC_W, Constants.SHARE_MOMENT_LOCALE_PIC_H);
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			throw e;
		}
		return obj;
	}

	public byte[] decodeBitmap(InputStream is, int maxWidth, int maxHeight) throws IOException
	{
		Options options = new Options();

		// The stream is read whole once, so that its bounds pick the sample size before the
		// pixels are decoded.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// The stream is read to its end but not closed here, so the caller still owns it.
		for( int n; (n = is.read(b)) != -1; )
			buf.write(b, 0, n);
		byte[] bytes = buf.toByteArray();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		calcScaleRatio(maxWidth, maxHeight, options);

		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		// no picture in the stream
		if( bitmap == null )
			return null;
		byte[] data = Bitmap2Bytes(bitmap, "jpg");
		bitmap.recycle();

		return data;
	}

	private void calcScaleRatio(int maxWidth, int maxHeight, Options options)
	{
		int ratio = calcScaleRatio(maxWidth, maxHeight, options.outWidth, options.outHeight);
		// inSampleSize is only set when the ratio exceeds 1, so the default of no subsampling is
		// kept otherwise.
		if( ratio > 1 )
			options.inSampleSize = ratio;
	}

	private int calcScaleRatio(int maxWidth, int maxHeight, int outWidth, int outHeight)
	{
		double ratio = 1;
		// Only positive maximums count; with neither positive the ratio stays 1. With both set,
		// the larger ceiling wins: 4000x3000 with 1000x1000 gives max(4, 3) = 4. The decoder may
		// round a non-power-of-two sample size down to a power of two.
		if( maxWidth > 0 && maxHeight <= 0 )
		{
			ratio = Math.ceil((double)outWidth / maxWidth);
		}
		else if( maxHeight > 0 && maxWidth <= 0 )
		{
			ratio = Math.ceil((double)outHeight / maxHeight);
		}
		else if( maxWidth > 0 && maxHeight > 0 )
		{
			double _widthRatio = Math.ceil((double)outWidth / maxWidth);
			double _heightRatio = Math.ceil((double)outHeight / maxHeight);
			ratio = _widthRatio > _heightRatio ? _widthRatio : _heightRatio;
		}
		return (int)ratio;
	}

	/**
	 * @param format
	 *            "jpg" for JPEG, anything else for PNG
	 */
	public byte[] Bitmap2Bytes(Bitmap bm, String format)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 matters only for JPEG; PNG is lossless and ignores it.
		bm.compress(Tools.stringEqualsIgnoreCase(format, "jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG,
				100, baos);
		return baos.toByteArray();
	}

	public byte[] getByteFromBitmap(Bitmap bm)
	{
		byte[] bs = null;
		// A null bitmap gives null. PNG is tried first and JPEG is used if the PNG compress
		// throws.
		if( bm != null )
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try
			{
				bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			}
			catch( Exception e )
			{
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			}
			bs = baos.toByteArray();
		}

		return bs;
	}

	public void showPhoto(File f, ImageView imageView)
	{
		try
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This 2 is always overwritten by calSampleSize, which picks the value from the file's
			// byte length.
			opts.inSampleSize = 2;
			calSampleSize(opts, f.length());

			final Bitmap bitmap = BitmapFactory.decodeFile(f.toString(), opts);
			if( bitmap != null )
			{
				// The decoded image is shown cropped to its centred square; all errors are only
				// logged.
				setImage(imageView, imageCrop(bitmap));
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void calSampleSize(BitmapFactory.Options opts, long len)
	{
		// The sample size grows with the file's size in bytes, not its pixel size: a 100 KB file
		// falls under 300 KB and gets 4. The values 6 and 10 are not powers of two, so the decoder
		// may round them down.
		if( len < 20 * 1024 )
		{
			opts.inSampleSize = 1;
		}
		else if( len < 50 * 1024 )
		{
			opts.inSampleSize = 2;
		}
		else if( len < 300 * 1024 )
		{
			opts.inSampleSize = 4;
		}
		else if( len < 800 * 1024 )
		{
			opts.inSampleSize = 6;
		}
		else if( len < 1024 * 1024 )
		{
			opts.inSampleSize = 8;
		}
		else
		{
			opts.inSampleSize = 10;
		}
	}

	public void setImage(final ImageView imageview, final Bitmap bitmap)
	{
		// Clearing the old drawable's callback detaches it from the view before it is replaced.
		if( imageview.getDrawable() != null )
			imageview.getDrawable().setCallback(null);

		try
		{
			imageview.setImageDrawable(new BitmapDrawable(bitmap));
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	public Bitmap showImage(File f, final ImageView imageview)
	{
		Bitmap bitmap = null;
		try
		{
			// BitmapFactory.decodeFile returns null for an unreadable file rather than throwing,
			// so a null bitmap can reach setImage and be returned.
			bitmap = BitmapFactory.decodeFile(f.toString());
		}
		catch( Exception | OutOfMemoryError e )
		{
			e.printStackTrace();
			// Retries at half size when the full decode fails, out of memory included.
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(f.toString(), opts);
		}
		setImage(imageview, bitmap);
		return bitmap;
	}

	public static Bitmap bitmapScale(String sourse, int scale)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(sourse, opts);

		// scale is the wanted longest side, and the sample size is the longest side divided by it:
		// 3000x2000 with scale 500 gives 6. A scale of 0 throws ArithmeticException.
		int num = opts.outHeight > opts.outWidth ? opts.outHeight : opts.outWidth;
		int be = num / scale;
		if( be <= 0 )
			be = 1;
		opts.inSampleSize = be;
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(sourse, opts);
	}

	public Bitmap bitmapScaleForZoomImage(Bitmap bitmap, int scale)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// scale is used directly as the sample size; the bitmap passes through JPEG bytes to be
		// decoded smaller, and if decoding throws the original bitmap is returned.
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;

		byte[] data = Bitmap2Bytes(bitmap, "jpg");

		try
		{
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	public Bitmap Bytes2Bimap(byte[] b)
	{
		// An empty array gives null, while a null array throws NullPointerException.
		if( b.length != 0 )
		{
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		}
		else
		{
			return null;
		}
	}

	public Bitmap optionBitmap(InputStream inputStream, Context mContext)
	{

		BitmapFactory.Options sDefaultOptions = new BitmapFactory.Options();
		sDefaultOptions.inDither = true;
		sDefaultOptions.inScaled = true;
		// The stream is treated as 160 dpi and scaled to the screen's densityDpi, so on a 320 dpi
		// screen each side comes out doubled.
		sDefaultOptions.inDensity = 160;
		sDefaultOptions.inTargetDensity = mContext.getResources().getDisplayMetrics().densityDpi;
		return BitmapFactory.decodeStream(inputStream, null, sDefaultOptions);

	}

	public Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts)
	{
		// Null bytes give null; null options decode with BitmapFactory defaults.
		if( bytes != null )
			if( opts != null )
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			else
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		return null;
	}

	public static final Bitmap scaleImg(Uri uri, int rate, Context context) throws FileNotFoundException
	{
		ContentResolver cr = context.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first stream is used up by the bounds pass, so the URI is opened a second time for
		// the pixel decode.
		InputStream in = cr.openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		close(in);

		// Only the height is used: a 2400-pixel-tall image with rate 600 gets sample size 4, and
		// anything below rate gets 1.
		int be = (int)( options.outHeight / (float)rate );
		if( be <= 0 )
			be = 1;
		options.inSampleSize = be;
		options.inJustDecodeBounds = false;
		in = cr.openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		close(in);
		return bitmap;
	}

	private static void close(InputStream in)
	{
		try
		{
			// An IOException on close is logged and not passed to the caller.
			Tools.closeStream(in);
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
	}

	public void copyRename(Context context, Uri targetUri, String targetName, float degree)
	{
		try
		{
			// Order matters: square crop, then rotate, then shrink to PHOTO_PIC_WH square, so the rotation
			// works on the square. The file name is targetName plus ".jpg" in a fixed folder.
			if( targetUri != null && !Tools.isEmpty(targetName) )
			{
				// Nothing is written when the URI is null or the name is empty, and any exception
				// in the chain is only logged.
				Bitmap bitmap = new Hutils(context).getBitmapFromUri(context, targetUri);
				bitmap = imageCrop(bitmap);
				bitmap = new Hutils(context).getBitmapFromDegree(bitmap, degree);
				bitmap = resizeImage(bitmap, Constants.PHOTO_PIC_WH, Constants.PHOTO_PIC_WH);
				
				String pathName = "/sdcard/DCIM/.Camera0" + File.separator + targetName + ".jpg";
				File renameFile = new File(pathName);
				GroupUtil.writeBitmap(bitmap, renameFile);
			}

		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

}
