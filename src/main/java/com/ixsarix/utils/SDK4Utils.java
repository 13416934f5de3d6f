/*
 * Wraps platform calls used by other utilities: drawable creation from a bitmap, the screen layout
 * size bits and density DPI that DeviceIdUtils uses to class tablets, the manufacturer name, and
 * the id of the last row in the legacy Contacts.People provider.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Contacts;
import android.util.DisplayMetrics;

import com.zenrivio.debug.Tracer;

public class SDK4Utils {

	public static Drawable getBitmapDrawable(Resources res, Bitmap bitmap)
	{
		return new BitmapDrawable(res, bitmap);
		
	}
	
	
	
	 public static int getScreenLayoutSize(Context context){		 
		 int screenLayout =  context.getResources().getConfiguration().screenLayout;
		 // Masking keeps only the size bits; DeviceIdUtils treats 3 or more as a large screen.
		 screenLayout = screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK;
		 return screenLayout;
    }
	 

public static int getMetricDensityDPI(DisplayMetrics metrics){
		return metrics.densityDpi;		
    }

	
	public static int getLatestContactID(Context ctx)
	{
		Cursor cursor = null;
		int index = 0; 
		
		// The provider's default order decides which row is last.
		cursor = ctx.getContentResolver().query(Contacts.People.CONTENT_URI,
	            null, null, null, null);
		
		if(cursor != null)
		{			
			boolean hasRows = cursor.moveToLast();			
			Tracer.d("SDK4Utils", "Has Rows = " + hasRows + " Number of Rows = " + cursor.getCount());
	        if(hasRows)
	        {
	        	// The long _ID is narrowed to int; 0 is returned for a null cursor or an empty
	        	// table.
	        	index = (int)cursor.getLong(cursor.getColumnIndex(Contacts.People._ID));
	        	Tracer.d("SDK4Utils", "index "+index);
	        }
	        cursor.close();
	        
		}else
		{
			Tracer.d("SDK4Utils", "index null cursor");
		}
		return index;
	}
	
	public static String getManufacturer()
	{
		return Build.MANUFACTURER;
	}
}
