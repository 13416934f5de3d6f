package com.ixsarix.managers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.SDK4Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies branding images into app-private storage and loads them back. A marker file
 * (BRAND_FILE_NAME) records that the copy has been made.
 */
public class BrandManager {
	public static final int BANNER_WHITE_BG = 1;
	public static final int BANNER_BLACK_BG = 2;
	public static final int SPLASH_BOTTOM_LEFT = 3;
	public static final int ENTER_PIN_BOTTOM = 4;

	public static final String BRAND_FILE_NAME = "WS_BRANDING_FILE";
	
	/**
	 * Returns null when the file is missing or cannot be decoded. The SDK version only chooses how
	 * the bitmap is wrapped.
	 */
	private static Drawable loadBrandingDrawable(Context context, String name)
	{
		Drawable d = null;
		Bitmap b = BitmapFactory.decodeFile(context.getFileStreamPath(name).getAbsolutePath());

		int ver = CommonPhoneUtils.getSDKVersion(context);
		
		if (ver > 3) {
			if(b != null) {
				d = SDK4Utils.getBitmapDrawable(context.getResources(), b);	
			}
		}
		else {
			if(b != null) {
				d = new BitmapDrawable(b);		
			}
		}
		
		return d;
	}
	
	/**
	 * The file is stored under the bare name with no extension, for example "banner_white_bg". PNG
	 * is lossless, so the quality value of 100 has no effect.
	 */
	private static void saveBrandingImage(Context context, String name, int resId) throws IOException
	{
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),resId);
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		
		Tracer.d("BrandManager","At saving state, width = " + bmp.getWidth() + " height = " + bmp.getHeight());
		
		FileOutputStream stream = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			stream.write(out.toByteArray());
		} finally {
			stream.close();
		}
	}
	
	/**
	 * Removes every file whose name contains ".png" or any branding name, not just the files this
	 * class writes. The marker is removed too, so the next check sees no branding.
	 */
	public static void deleteBrandingImages(Context context)
	{				
		File[] fileArray = context.getFilesDir().listFiles();
		
		for(File file : fileArray) {
			String name = file.getName();
			
			if( name.contains("splash_bottom_left") ||
				name.contains("enter_pin_bottom") ||
				name.contains("banner_white_bg") ||
				name.contains("banner_black_bg") ||
				name.contains(".png") ||
				name.contains(BRAND_FILE_NAME)) 
			{
				file.delete();
			}
		}		
	}
	
	/**
	 * An unknown imageType leaves the name empty and returns null without touching storage.
	 */
	public static Drawable getDrawable(Context context,int imageType)
	{		
		String name = "";
		Drawable drawable = null;
		
		switch(imageType)
		{
		case BANNER_WHITE_BG:
			name = "banner_white_bg";
			break;
		case BANNER_BLACK_BG:
			name = "banner_black_bg";
			break;
		case SPLASH_BOTTOM_LEFT:
			name = "splash_bottom_left";
			break;
		case ENTER_PIN_BOTTOM:
			name = "enter_pin_bottom";
			break;
		}
		
		if(name.length() != 0) {
			drawable = loadBrandingDrawable(context,name);
		}
	
		return drawable;
	}
	
	/**
	 * Only the marker file is checked, not the images themselves.
	 */
	public static boolean isBrandingFilesExists(Context context)
	{
		boolean state = false;
		
		Tracer.d("BrandManager", "Checking if branding images exist or not");
		
		File file = context.getFileStreamPath(BRAND_FILE_NAME);
		
		if(file.exists())
		{
			Tracer.d("BrandManager" , "Branding file has already existed");
			state = true;
		} else {
			Tracer.d("BrandManager" , "Branding file does not exist");			
		}
		
		return state;
	}
	
	public static void saveBrandingImages(Context context)
	{
		 FileOutputStream stream;
		 
		 try {
			 // The marker is written before the images. It therefore exists even if a later image
			 // fails to save, and the catch below logs the failure and stops.
			 stream = context.openFileOutput(BRAND_FILE_NAME, Context.MODE_PRIVATE);
			 try {
				 stream.write(BRAND_FILE_NAME.getBytes());
			 } finally {
				 stream.close();
			 }
			 Tracer.d("BrandManager" , "Branding file file saved");
			 
			 saveBrandingImage(context,"banner_white_bg",R.drawable.app_banner);
			 saveBrandingImage(context,"banner_black_bg",R.drawable.app_banner_on_dark);
			 saveBrandingImage(context,"splash_bottom_left",R.drawable.splash_branding);
			 saveBrandingImage(context,"enter_pin_bottom",R.drawable.ws_enter_pin_bottom);
			 
			 Tracer.d("BrandManager" , "All branding files are saved !");
		 }
		 catch (IOException e) {
			 Tracer.d("BrandManager" , "Fail to save branding files",e);
		 }	 
	}
	
	/**
	 * idArray and typeArray are paired by index, and idArray must be at least as long as
	 * typeArray. Views are looked up inside layoutId. An image that cannot be loaded is skipped
	 * and the loop goes on to the next one.
	 */
	public static void setDrawable(Activity activity,int layoutId,int[] idArray,int[] typeArray)
	{
		Context context = activity.getApplicationContext();
		
		if(BrandManager.isBrandingFilesExists(context))
		{	
			View parentView = activity.findViewById(layoutId);	
			Tracer.d("BrandManager","View = " + parentView);
			
			for(int i = 0; i < typeArray.length; i++)
			{
				int type = typeArray[i];
				String imageName = "";
				
				switch(type)
				{
				case BANNER_WHITE_BG:
					imageName = "banner_white_bg";
					break;
				case BANNER_BLACK_BG:
					imageName = "banner_black_bg";
					break;
				case SPLASH_BOTTOM_LEFT:
					imageName = "splash_bottom_left";
					break;
				case ENTER_PIN_BOTTOM:
					imageName = "enter_pin_bottom";
					break;
				}
				
				if(imageName.length() != 0) {
					Tracer.d("BrandManager","Image name = " + imageName);
					ImageView brandImageView = (ImageView) parentView.findViewById(idArray[i]);
					Drawable dw = loadBrandingDrawable(context,imageName);
					if(dw != null) {
						brandImageView.setImageDrawable(dw);
					}
				}
			}
		}
	}
	
	/**
	 * Views are looked up in the whole activity. Unlike the overload above, the first image that
	 * cannot be loaded ends the method, so later views keep their current images.
	 */
	public static void setDrawable(Activity activity, int idArray[], int typeArray[])
	{
		Context context = activity.getApplicationContext();
		
		if(BrandManager.isBrandingFilesExists(context))
		{				
			for(int i = 0; i < typeArray.length; i++)
			{
				int type = typeArray[i];
				String imageName = "";
				
				switch(type)
				{
				case BANNER_WHITE_BG:
					imageName = "banner_white_bg";
					break;
				case BANNER_BLACK_BG:
					imageName = "banner_black_bg";
					break;
				case SPLASH_BOTTOM_LEFT:
					imageName = "splash_bottom_left";
					break;
				case ENTER_PIN_BOTTOM:
					imageName = "enter_pin_bottom";
					break;
				}
				
				if(imageName.length() != 0) {
					Tracer.d("BrandManager","Image name = " + imageName);
					ImageView brandImageView = (ImageView) activity.findViewById(idArray[i]);
					Drawable dw = loadBrandingDrawable(context,imageName);
					if(dw == null)
						return;
					brandImageView.setImageDrawable(dw);
				}
			}
		}
	}
}
