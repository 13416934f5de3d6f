/*
 * Builds intents limited to this app's own package and tests whether an intent targets that
 * package. Action-based intents can also carry a data URI whose scheme is the package name, if the
 * com.zenrivio.framework attributes enable IntentFilterByScheme. That setting is read once, under
 * a class lock, and kept in static fields for the life of the process.
 */
package com.zenrivio.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.attributes.AttributesManagerDelegate;

public class InternalIntent {
	public static final String ACTION_PARTNER = "mcafee.intent.action.partner";
	public static final String ACTION_MAIN = "mcafee.intent.action.main";
	public static final String ACTION_NOTIFICATIONS = "mcafee.intent.action.notifications";
	public static final String ACTION_SETTINGS = "mcafee.intent.action.settings";
	public static final String ACTION_LAUNCHER = "mcafee.intent.action.launcher";
	public static final String ACTION_HELP = "mcafee.intent.action.help";
	public static final String ACTION_TUTORIAL = "mcafee.intent.action.tutorial";
	/**
	 * Null until the first read, then fixed; schemeUri is set only when this reads true.
	 */
	private static Boolean intentFilterByScheme = null;
	private static Uri schemeUri = null;
	
	private static void applyDataScheme(Context context, Intent intent){
		synchronized(InternalIntent.class){
			if(null == intentFilterByScheme){
				final AttributesManagerDelegate attributesManager =
						new AttributesManagerDelegate(context);
				intentFilterByScheme = attributesManager.getAttributes("com.zenrivio.framework")
						.getBoolean("IntentFilterByScheme", false);
				if(intentFilterByScheme){
					// The scheme is the package name, so only intent filters declaring that scheme
					// match the resulting intents.
					schemeUri = Uri.fromParts(context.getPackageName(), "", null);
				}
			}
		}
		
		if(null != schemeUri){
			intent.setData(schemeUri);
		}
	}
	
	public static Intent get(Context context){
		final Intent intent = new Intent().setPackage(context.getPackageName());
		// Read outside the lock: while it is still null, applyDataScheme loads it; once it is
		// false, the lookup is skipped from then on.
		if((null == intentFilterByScheme) || (intentFilterByScheme)){
			applyDataScheme(context, intent);
		}
		return intent;
	}
	
	/**
	 * Explicit component intent with no package or scheme; getPackage stays null on it, so
	 * isInternal returns false.
	 */
	public static Intent get(Context context,Class<?> cls){
		return new Intent(context, cls);
	}
	
	public static Intent get(Context context,String action){
		final Intent intent = new Intent(action).setPackage(context.getPackageName());
		if((null == intentFilterByScheme) || (intentFilterByScheme)){
			applyDataScheme(context, intent);
		}
		return intent;
	}
	
	/**
	 * The caller's URI is kept and the scheme rule is not applied.
	 */
	public static Intent get(Context context, String action, Uri uri){
		return new Intent(action, uri).setPackage(context.getPackageName());
	}
	
	public static boolean isInternal(Context context, Intent intent){
		final String pkg = intent.getPackage();
		// Exact package match only; an intent with no package returns false.
		if((null != pkg) && (pkg.compareTo(context.getPackageName()) == 0)){
			return true;
		}else{
			return false;
		}
	}
}
