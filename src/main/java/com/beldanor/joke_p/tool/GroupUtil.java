/*
 * Builds and launches Android intents that pick, capture and crop square images, writes and scales
 * bitmaps under fixed /sdcard paths, and offers small helpers for calls, SMS, browsing, file
 * copying and an audio-file check. Instance methods that launch activities need the Activity
 * passed to the second constructor. In the photo flow, startImageCapture sets mCurrentPhotoFile,
 * and then isCatureImg and doCropPhoto read it. On one manufacturer, the capture and crop steps
 * also read the newest DSC_ file in a fixed camera folder through readFile and compare its number
 * with pic_preid. The static block tries to create the two icon directories when the class loads.
 */
package com.beldanor.joke_p.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 圈子相关的工具类
 */
public class GroupUtil {
	final private static String AMR=".amr";
	final private static String AAC=".aac";
	/**
	 * Audio extension in use; isExist builds file names with it.
	 */
	final public static String EXTE=AMR;
	public static final String audio_path ="/sdcard/DCIM/Camera/.audio";
	public static final String saveRecordPath ="/sdcard/DCIM/Camera/.audio";
	public static final String tempAcc ="tempAcc.amr";
	public static final int astrict_groupContactsNum=199;
	/**
	 * Shared by every static helper, but each constructor call replaces it with a logger tagged by
	 * that instance's class name, so the tag follows the last GroupUtil created.
	 */
	private static HLog log = new HLog("GroupUtil");
	static{
		// mkdir creates only the final directory, so this succeeds only when the parent already
		// exists; reading icon_path_big before its declaration compiles because it is a constant.
		File file =new File(GroupUtil.icon_path_big);
		if(!file.isDirectory()){
			file.mkdir();
		}
		File file1 =new File(GroupUtil.icon_path);
		if(!file1.isDirectory()){
			file1.mkdir();
		}
	}
	/**
	 * Produces a 14-digit local timestamp to the second with no separators, using the default time
	 * zone.
	 */
	public static String getTimeStr2(){
		Calendar c = Calendar.getInstance();
		long timeStr=new Date().getTime();
		c.setTimeInMillis(timeStr);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String sDateTime = dateFormat.format(c.getTime());
		return sDateTime;
	}
	/**
	 * Used to launch every picker and camera intent; it stays null with the no-argument
	 * constructor, so the launch methods need the other one.
	 */
	private Activity act;
	public GroupUtil(){
		log = new HLog(this);
	}
	public GroupUtil(Activity act){
		this.act=act;
		log = new HLog(this);
	}
	/**
	 * The result reaches act's onActivityResult under the given request code, with the picked
	 * image's data.
	 */
	public void openFileImageGridACT(int request){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");// 相片类型  
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		act.startActivityForResult(intent, request);
	}
	/**
	 * Asks for a 1:1 crop of iconW by iconW pixels written as JPEG to icon_path/test.jpg, so the
	 * caller reads that file rather than returned data.
	 */
	public void openFileImageGridACT2(int request){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");// 相片类型  
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", iconW);
		intent.putExtra("outputY", iconW);
		intent.putExtra("output", Uri.fromFile(new File(icon_path, tempBitmap)));
		intent.putExtra("outputFormat", "JPEG");
		act.startActivityForResult(intent, request);
	}
	/**
	 * Crop output goes to test0.jpg in icon_path; one manufacturer gets an 80 by 80 output, all
	 * others get iconW (240).
	 */
	public void openFileImageGridACT3(int request){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");// 相片类型  
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		String product = Build.MANUFACTURER;
		if(Tools.stringEqualsIgnoreCase(product, "motorola")){
			intent.putExtra("outputX", 80);
			intent.putExtra("outputY", 80);
		}else{
			intent.putExtra("outputX", iconW);
			intent.putExtra("outputY", iconW);
		}
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("output", Uri.fromFile(new File(icon_path, tempBitmap0)));
		intent.putExtra("outputFormat", "JPEG");
		act.startActivityForResult(intent, request);
	}
	private final static int iconH=240;
	/**
	 * Default side length in pixels for square crop output.
	 */
	private final static int iconW=240;
	/**
	 * Request codes passed to startActivityForResult; callers match on them in onActivityResult,
	 * so the values must stay distinct.
	 */
	public final static int TAKE_PICTURE=10;
	public final static int TAKE_CUT=11;
	public final static int RESULT_CODE=13;
	public final static int RESULT_DEL_DISCUSS_IMG=14;
	public final static int GRIDACT= 12;
	public final static int PHOTORESOULT = 15;
	/**
	 * Set to a fresh UUID-named jpg by startImageCapture and startPhotoZoom(boolean); isCatureImg
	 * and doCropPhoto dereference it, so one of those must run first.
	 */
	public File mCurrentPhotoFile;
	/**
	 * Numbers parsed from the newest DSC_ file name before and after capture; doCropPhoto goes on
	 * only when the later number is greater.
	 */
	public int pic_preid=0;
	public int pic_id=0;
	public final static String savePath="/sdcard/lianluoquan/img-save/";
	/**
	 * Sends uri to the system crop activity for a 240 by 240 square, written to
	 * icon_path_camera/test0.jpg and also returned as data, with the result arriving as
	 * PHOTORESOULT.
	 */
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", iconW);
		intent.putExtra("outputY", iconW);
		intent.putExtra("output", Uri.fromFile(new File(icon_path_camera, tempBitmap0)));
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("return-data", true);

		act.startActivityForResult(intent,PHOTORESOULT);

	}
	/**
	 * Crops the photo in mCurrentPhotoFile. On one manufacturer it uses the newest DSC_ file
	 * instead, downscales it so its longer side is near 480, saves it as bitmap.jpg and crops that
	 * copy.
	 */
	public void doCropPhoto()  throws Exception {//图片  切割 儿裁开
		String product = Build.MANUFACTURER;
		Intent intent = getCropImageIntent(Uri.fromFile(mCurrentPhotoFile));
		if(Tools.stringEqualsIgnoreCase(product, "Sony Ericsson")){
			String filename = readFile();
			if(filename != null && !"".equals(filename)){
				// Strips the DSC_ prefix and .jpg suffix, e.g. DSC_0123.jpg gives 123; a
				// non-numeric middle throws out of this method. When readFile finds nothing,
				// pic_id keeps its earlier value.
				pic_id = Integer.parseInt(filename.substring(4, filename.length() - 4));
			}
			// Equal or lower means no new DSC_ file appeared since startImageCapture recorded
			// pic_preid, so no crop is launched.
			if(pic_id == pic_preid){
				return;
			}
			if(pic_id < pic_preid){
				return;
			}
			File file = new File("/sdcard/DCIM/100ANDRO",filename);
			Bitmap bitmap = bitmapScale(file.toString(),480);
			try {
				saveBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// saveBitmap writes to this same path, so the crop reads the downscaled copy.
			File file2 = new File(icon_path_camera, "bitmap.jpg");
			intent = getCropImageIntent(Uri.fromFile(file2));
		}
		act.startActivityForResult(intent, TAKE_CUT);
	}

	/**
	 * Builds but does not launch a square crop request for photoUri, writing to icon_path/test.jpg
	 * and also returning the data; both branches request 240 because iconW is 240.
	 */
	public Intent getCropImageIntent(Uri photoUri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		String product = Build.MANUFACTURER;
		if(Tools.stringEqualsIgnoreCase(product, "Meizu")||Tools.stringEqualsIgnoreCase(product, "samsung")){
			intent.putExtra("outputX", 240);
			intent.putExtra("outputY", 240);
		}else{
			intent.putExtra("outputX", iconW);
	        intent.putExtra("outputY", iconW);
		}
		intent.putExtra("output", Uri.fromFile(new File(icon_path, tempBitmap)));
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("return-data", true);
		return intent;
	}
	public void startIMAGE_CAPTURE(int request,Context ctt){//相机拍照
		// The camera writes the full-size photo to icon_path_camera/test2.jpg instead of returning
		// a thumbnail.
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,  
				Uri.fromFile(new File(icon_path_camera, tempBitmap2)));
		intent.putExtra("outputFormat", "JPEG");
		act.startActivityForResult(intent, request);
	}
	/**
	 * Saves photo as PNG whatever the file extension, creating parent directories first, then
	 * recycles photo, so the caller must not use it afterwards; on IOException the trace is
	 * printed and photo stays unrecycled.
	 */
	public static void writeBitmap(Bitmap photo,File sdCard) {
		FileOutputStream outStreamz;
		try {
			File parFile = sdCard.getParentFile();
			if (!parFile.exists()) {
				parFile.mkdirs();
			}
			outStreamz = new FileOutputStream(sdCard);
			photo.compress(Bitmap.CompressFormat.PNG, 100, outStreamz);
			outStreamz.flush();
			outStreamz.close();
			if ( !photo.isRecycled () )
			{
				photo. recycle (); // 回收图片所占的内存 
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stretches to exactly newWidth by newHeight with separate x and y factors, so aspect ratio is
	 * not kept: 480 by 320 to 240 by 240 scales x by 0.5 and y by 0.75. Null in gives null out,
	 * and the source is not recycled.
	 */
	public static Bitmap changeBitMap(Bitmap bitmap,int newWidth,int newHeight){
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		if(bitmap==null){
			return null;
		}
		Matrix matrix = new Matrix();
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		scaleWidth = ((float) newWidth) / width;
		scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitMap= Bitmap.createBitmap(bitmap,0, 0, width, height,
				matrix, true);
		return newBitMap;
	}

	/**
	 * First reads only the bounds, then decodes with inSampleSize equal to the longer side divided
	 * by scale, at least 1. The decoder may round the sample size down to a power of two, so the
	 * result can exceed scale; an unreadable file yields null.
	 */
	public static Bitmap bitmapScale(String  sourse,int scale){
		
		BitmapFactory.Options opts = new BitmapFactory.Options();  
		opts.inJustDecodeBounds = true;   //只是描述一个图片的状态，根本没有载入图片内容
		BitmapFactory.decodeFile(sourse, opts);   //解析图片 ,引申：传入流也能解析
		int num;
		
		if(opts.outHeight>opts.outWidth){
			num=opts.outHeight;
		}else{
			num=opts.outWidth;
		}
		
		// Integer division, e.g. a 3264 by 2448 image with scale 480 gives 3264 / 480 = 6; images
		// smaller than scale give 0, raised to 1 below.
		int be = num / scale;
		if (be <= 0){
			be = 1;
		}
		opts.inSampleSize = be;   //设置缩放比例
		opts.inJustDecodeBounds = false;   //真实的解析图片===========必须手动设为false
		Bitmap d = BitmapFactory.decodeFile(sourse, opts);
		
		return d;
	
	}

	/**
	 * 相机拍照
	 * @param requestCode
	 * @param ctt
	 */
	public void startIMAGE_CAPTURE2(int requestCode,Context ctt){//相机拍照

		// Writes to the same test0.jpg that startPhotoZoom(Uri) uses as crop output.
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,  
				Uri.fromFile(new File(icon_path_camera, tempBitmap0)));
		intent.putExtra("outputFormat", "JPEG");
		act.startActivityForResult(intent, requestCode);
	}

	public void startImageCapture(int request,boolean isStatistics){
		// Records pic_preid from the newest DSC_ file before the camera adds one; readFile lists
		// the folder again on each of its four calls here.
		String product = Build.MANUFACTURER;

		if(Tools.stringEqualsIgnoreCase(product, "Sony Ericsson")){
			if(readFile()!=null&&!"".equals(readFile())){
				pic_preid = Integer.parseInt(readFile().substring(4, readFile().length()-4));
			}
		}
		// Fresh UUID name per capture, so earlier photos in icon_path_camera are never
		// overwritten.
		mCurrentPhotoFile = new File(icon_path_camera, UUID.randomUUID().toString()+".jpg");
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,  
				Uri.fromFile(mCurrentPhotoFile));
		intent.putExtra("outputFormat", "JPEG");
		act.startActivityForResult(intent, request);

	}
	/**
	 * Same setup as startImageCapture, but hands the new, not yet written file straight to the
	 * crop activity for a 64 by 64 square, returned as data only because no output extra is set.
	 */
	public void startPhotoZoom(boolean isStatistics) {	
		String product = Build.MANUFACTURER;

		if(Tools.stringEqualsIgnoreCase(product, "Sony Ericsson")){
			if(readFile()!=null&&!"".equals(readFile())){
				pic_preid = Integer.parseInt(readFile().substring(4, readFile().length()-4));
			}
		}
		mCurrentPhotoFile = new File(icon_path_camera, UUID.randomUUID().toString()+".jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(mCurrentPhotoFile), "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("return-data", true);
		act.startActivityForResult(intent,PHOTORESOULT);
	}
	public boolean isCatureImg(){		
		// Counts a capture only when the file exists and holds more than 100 bytes, so an empty or
		// near-empty file means no photo.
		if(mCurrentPhotoFile.exists() && mCurrentPhotoFile.length()>100 )
		{
			return true;
		}		
		return false;
	}

	/**
	 * Creates the whole directory chain if absent and returns the File whether or not mkdirs
	 * succeeded.
	 */
	public static File mkFile(String icon_path){
		File file = new File(icon_path);
		if(!file.exists()){ 
			file.mkdirs(); 
		}
		//存在则直接返回 
		return file; 
	}
	public final static String JPG=".jpg";
	public final static String icon_path="/sdcard/DCIM/.Camera";
	public final static String icon_path_big="/sdcard/DCIM/Camera/.big";
	public final static String icon_path_camera="/sdcard/DCIM/Camera";
	public final static String icon_path_lianluo="/sdcard/DCIM/Camera/lianluo";
	public final static String tempBitmap="test.jpg";	
	public final static String tempBitmap0="test0.jpg";
	public final static String tempBitmap2="test2.jpg";
	public final static String lomoBitmap="lomo.jpg";
	public final static String tempFiltBitmap="filt.jpg";

	/**
	 * Same clock as getTimeStr2, but with dashes and an underscore between date and time.
	 */
	public String getTimeStr(){
		
		Calendar c = Calendar.getInstance();
		long timeStr=new Date().getTime();
		c.setTimeInMillis(timeStr);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String sDateTime = dateFormat.format(c.getTime());
		return sDateTime;
		
	}
	public final static String ORIGIN_MY="my";//我的钱包
	public final static String ORIGIN_DISCUSS="disscuss";//讨论区
	public final static String ORIGIN_GROUP_OPER="gourp_operate";//圈子业务
	public static void mGc(){
		System.gc();
	}
	/**
	 * 打电话
	 * @param tel
	 * @param context
	 */
	public static void call(String tel,Context context) { 
		// ACTION_CALL dials at once with no confirmation screen and needs the CALL_PHONE
		// permission; tel goes into the URI unencoded.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
		context.startActivity(intent);
	} 
	/**
	 * 打开默认浏览器
	 */
	public static void openUrl(String url,Context context){
		// Targets an explicit browser activity chosen by manufacturer, model and API level. If
		// starting it throws, it tries the other browser package; if that throws too, it retries
		// the default package outside any try, so that failure reaches the caller.
		final String product = Build.MANUFACTURER;
		final String model = Build.MODEL;
		Intent intent = new Intent();       
		intent.setAction("android.intent.action.VIEW"); 
		Uri content_uri_browsers = Uri.parse(url); 
		intent.setData(content_uri_browsers); 
		// 0 on a parse failure, which matches none of the API checks and falls to the default
		// package.
		int sdkVersion = getAndroidSDKVersion();
		log.d("sdkVersion:"+sdkVersion+", product:"+product);
		try{
			if(product.equals("Xiaomi")){
				intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
			}else if(model.equals("Nexus S")&&sdkVersion > 13){ 
				intent.setClassName("com.google.android.browser", "com.android.browser.BrowserActivity");    
			}else if(sdkVersion==14||(sdkVersion>14&&model.equals("Galaxy Nexus"))){
				intent.setClassName("com.google.android.browser", "com.android.browser.BrowserActivity");   	
			}else{
				intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
			}
			context.startActivity(intent);         
		}catch(Exception e){
			e.printStackTrace();
			try{
				intent.setClassName("com.google.android.browser", "com.android.browser.BrowserActivity");  
				context.startActivity(intent);   
			}catch(Exception e2){
				e.printStackTrace();
				intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				context.startActivity(intent);    
			}            	
		}
	}
	/** 
	 * 获取系统的 API 版本号，解析失败时返回 0
	 * @return
	 */
	public static int getAndroidSDKVersion() {
	    int version = 0;
	    try {
	        version = Integer.valueOf(android.os.Build.VERSION.SDK);
	    } catch (NumberFormatException e) {
	    }
	    return version;
	}
	
	/** Answers whether the whole file was copied. */
	public static boolean copyFile(String src,String dest){ 
	  // Copies one byte per read and write with no buffering, so large files are slow. whole turns
	  // true only after the loop reaches end of file; any exception leaves it false, and a partial
	  // dest file remains. A close failure returns false even after a full copy.
	  FileInputStream fis = null;  
	  FileOutputStream fos = null;     
	  boolean whole = false;
	  try{   
	   fis = new FileInputStream(src);   
	   fos = new FileOutputStream(dest);   
	   int temp;   
	   while((temp = fis.read()) != -1 )      
	    fos.write(temp);  
	   whole = true;
	  }  
	  catch(Exception e){   
	  	e.printStackTrace();
	   log.e("copyFile Failure:"+e.getMessage());
	  }finally{    
	   try{    
	  	Tools.closeStream(fis);    
	  	Tools.closeStream(fos); 
	   }catch(IOException en){ 
	   	return false;
	   }   
	  }  
	  return whole;
	}
	
	/**
	 * The delete result is not checked, so both files can remain.
	 */
	public static void cutRename(String src,String dest){ 
		  try{   
			// the source is kept unless the copy is whole
			if(copyFile(src, dest)){
		  	File f=new File(src);
		  	f.delete();
			}
		  }  
		  catch(Exception e){   
		   log.e("cutRename Failure:"+e.getMessage());  
		  }  
	}
	
	public void rename(String src,String dest){ 
		  try{   
		  	File f=new File(src);
		  	// renameTo reports failure by returning false, not by throwing, and the result is
		  	// dropped, so the catch only sees runtime errors such as a null path.
		  	f.renameTo(new File(dest));
		  }  
		  catch(Exception e){   
		   log.e("rename Failure:"+e.getMessage());  
		  }  
	}
	
	public void delete(String recordFPath){
    	// Paths that Tools.isEmpty accepts are skipped, and the delete result is ignored.
    	if(!Tools.isEmpty(recordFPath)){
    		File file=new File(recordFPath);
    		if(file.exists()){
    			file.delete();
    		}
    	}
    }
	
	public boolean isExist(String fname){
		// Looks for audio_path/fname plus EXTE, and treats an empty file as missing.
		File f=new File(audio_path+File.separator+fname+EXTE);
		if(f.exists()&&f.length()>0){
			return true;
		}
		return false;
	}
	
	/**
	 * Holds a source bitmap and an angle in degrees: left and right change it by 10, and left90
	 * and right90 by 90. onDraw must run before result, which returns null until then; each onDraw
	 * rotates the untouched source into a new bitmap without recycling the previous one.
	 */
	class ImgMatrix{
		private Bitmap imgMatrixbitmap=null;
		private Bitmap imgMatrixshowBit=null;
		private int width=0;
		private int height=0;
		private float angle=0;
		Matrix mMatrix = new Matrix();
		public ImgMatrix(Bitmap bitmap){
			imgMatrixbitmap=bitmap;
			width=bitmap.getWidth();
			height=bitmap.getHeight();
		}	
		protected void onDraw(){
			mMatrix.reset();//+++++++++++++++++++++--这样才能清除
			mMatrix.setRotate(angle);
			imgMatrixshowBit=Bitmap.createBitmap(imgMatrixbitmap, 0, 0, width, height, mMatrix, true);
		}
		public void left(){
			angle-=10;
		}
		public void right(){
			angle+=10;
		}
		public void left90(){
			angle-=90;
		}
		public void right90(){
			angle+=90;
		}
		
		public Bitmap result(){
			return imgMatrixshowBit;
		}
	}
	/**
	 * Returns the lexicographically greatest DSC_*.jpg name, or null when the folder is missing or
	 * has no such file. Zero-padded numbers sort like numbers, e.g. DSC_0099.jpg before
	 * DSC_0100.jpg, and the .jpg match is case-sensitive.
	 */
	public String readFile(){
		File file = new File("/sdcard/DCIM/100ANDRO");
		File [] files = file.listFiles();
		List<String> list = new ArrayList<String>();
		String pic_name = null;
		if(files!=null&&files.length >0){
			for(int i = 0 ; i < files.length;i++){
				if(files[i].isDirectory()){
					continue;
				}
				String filename = files[i].getName();
				if(!filename.startsWith("DSC_")){
					continue;
				}
				if(filename.endsWith(".jpg")){
					list.add(filename);
				}
			}
			if(list.size() > 0){
				Collections.sort(list);
				pic_name = list.get(list.size()-1);
			}
			return pic_name;
		}
		return pic_name;
	}
	/**
	 * Overwrites a fixed bitmap.jpg in icon_path_camera as JPEG at quality 100; createNewFile
	 * throws IOException when the folder is missing.
	 */
	public void saveBitmap(Bitmap bitmap) throws IOException {
		
	    File file = new File("/sdcard/DCIM/Camera/bitmap.jpg");
	    file.createNewFile();
	    FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    try {
	        fOut.flush();
	        fOut.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	/**
	 * Only builds the SENDTO intent, with sms_body prefilling the message; the caller must start
	 * it.
	 */
	public Intent sentSMS(String phone_numbers,String content){
		Intent mIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:"+phone_numbers)  //发送短信
				);
		mIntent.putExtra("sms_body",content);
		return mIntent;
	}
}
