/*
 * Decides when to ask the user to rate the app and shows that prompt, keeping its state in the
 * "rate_the_app" preferences file. parseUserFeedbackConfig runs on the first launch to record
 * which store the device uses and to store the prompt thresholds, taken from a JSON config or from
 * defaults. On each later check, showFeedbackPopup(Context) counts the launch and compares the
 * count and the elapsed days with those thresholds. showRatingDialog then shows a like/dislike
 * dialog whose listeners store the answer, or it opens the screen for an answer already stored.
 * Cancelling goes through saveState, which either restarts the count or calls turnOffPopup.
 */
package com.ixsarix.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.zenrivio.app.MainActivity;
import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class RateTheApp {
	
	private static final String TAG = "RateTheApp";
	
	public static final String PREFERENCES_APP_RATING = "rate_the_app";
	public static final String KEY_DONT_SHOW_AGAIN_FLAG = "dontshowagain";
	public static final String KEY_KEEP_REMIND_FLAG = "keep_remind"; 
	public static final String KEY_FIRST_LAUNCH_FLAG = "first_launch"; 
	
	public static final String KEY_MIN_INSTANCE_COUNT = "instance_count";
	public static final String KEY_CURRENT_INSTANCE_COUNT = "app_launch_count";
	public static final String KEY_REMINDER_UNTIL_DAYS = "reminder_interval";
	public static final String KEY_TIME_AT_FIRST_LAUNCH = "time_first_launch";
	public static final String KEY_MAX_REMINDER_COUNT = "reminder_count";
	public static final String KEY_CURRENT_REMINDER_COUNT = "popup_counter";
	public static final String KEY_SHOW_LAUNCHER_DLG_FLAG = "show_like_dialog";
	public static final String KEY_USER_LIKED_APP_FLAG = "user_liked_app";
	public static final String KEY_UNINSTALL_FEEDBACK_FLAG = "uninstall_feedback";
	public static final String KEY_GOOGLE_PLAY_DEVICE_FLAG = "google_play_device";
	public static final String KEY_AMAZON_DEVICE_FLAG = "amazon_device";
	
	/**
	 * Passed to startActivityForResult for both the rating screen and the feedback screen, here
	 * and in the click listeners.
	 */
	public static final int APP_RATING_REQUEST_CODE = 9;


	/**
	 * One-shot flag: showFeedbackPopup(Context) clears it when it finds it set, so setting it
	 * suppresses exactly one check.
	 */
	private static boolean bhideDialog = false;
	
	private static final int DEFAULT_MIN_INSTANCE_COUNT = 3;
	private static final boolean DEFAULT_REMINDER_FLAG = true; 
	private static final int DEFAULT_REMINDER_UNTIL_DAYS = 0;
	private static final int DEFAULT_MAX_REMINDER_COUNT = 100;
	/**
	 * Milliseconds in one day, 86,400,000. It fits in an int, but multiplying it by a day count
	 * must be done in long.
	 */
	private static final int MILLI_SECONDS = 24 * 60 * 60 * 1000;
	private static final DialogInterface.OnKeyListener DISABLE_SEARCH_KEY = new DisableSearchKeyListener();

	/**
	 * Holds the last decision of the launch check. Only showFeedbackPopup(boolean) changes it, and
	 * the check resets it to false only when it reaches its counting branch.
	 */
	private static boolean bShowPopup = false;

	private static boolean isHideRatingDialogFlagSet() {
		return bhideDialog;
	}
	
	public static void setHideRatingDialogFlag(final boolean hideDialog) {
		bhideDialog = hideDialog;
	}
	
	
    public static void showFeedbackPopup(final boolean showPopup) {
		bShowPopup = showPopup;
	}
	   

	public static boolean isFeedbackPopupShowed() {
		return bShowPopup;
	}
	
	public static boolean isGooglePlayDevice(final Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
		return preferences.getBoolean(KEY_GOOGLE_PLAY_DEVICE_FLAG, false);
		
		
	}
	
	public static boolean isAmazonDevice(final Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
		return preferences.getBoolean(KEY_AMAZON_DEVICE_FLAG, false);
	}
	
	/**
	 * Sets the don't-show flag, after which showFeedbackPopup(Context) returns false. When called
	 * for uninstall feedback, it also clears that flag. Each write is committed separately.
	 */
	public static void turnOffPopup(final Context context, final boolean fromUninstallFeedback) {
		
		Tracer.d(TAG, "disabling the popup...");
		final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
		preferences.edit().putBoolean(KEY_DONT_SHOW_AGAIN_FLAG, true).commit();		
		if(fromUninstallFeedback) {
			preferences.edit().putBoolean(KEY_UNINSTALL_FEEDBACK_FLAG, false).commit();
		}
		
		return;		
	}
	
	/**
	 * Does its work only while first_launch is true or absent, and it sets that flag false, so
	 * later calls do nothing. Every path commits the editor, either in setDefaultConfig or in the
	 * finally block.
	 */
	public static void parseUserFeedbackConfig(final Context context, final String userFeedbackConfigJson) {
		
		Tracer.d(TAG, "feedback config json = " + userFeedbackConfigJson);
		final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		final boolean bFirstLaunch = preferences.getBoolean(KEY_FIRST_LAUNCH_FLAG, true);
		
		
		if(bFirstLaunch) {
			editor.putBoolean(KEY_FIRST_LAUNCH_FLAG, false);
			
			final boolean bAmazonAppStore = CommonPhoneUtils.isApkInstalledFromAmazonAppStore(context);
			// The device counts as Google Play when the Play Store package is installed and the
			// app did not come from the Amazon store. Both flags can be false; with a parsed
			// config, that turns the prompt off below.
			final boolean bGooglePlayDevice = CommonPhoneUtils.isAppInstalled(context,	"com.android.vending") && !bAmazonAppStore;
			final boolean bAmazonDevice = Build.MANUFACTURER.equalsIgnoreCase("Amazon") || bAmazonAppStore;
			
			editor.putBoolean(KEY_GOOGLE_PLAY_DEVICE_FLAG, bGooglePlayDevice);
			editor.putBoolean(KEY_AMAZON_DEVICE_FLAG, bAmazonDevice);
			Tracer.d(TAG, "bGooglePlayDevice = " + bGooglePlayDevice + ", bAmazonDevice = " + bAmazonDevice);
			
			
			if(!StringUtils.isNullOrEmpty(userFeedbackConfigJson)) {
				// The config is the value of one key, so it is wrapped to match
				// RatingConfigHolder. For example, {"instance_count":5,...} becomes
				// {"user_feedback_config":{"instance_count":5,...}}.
				final String json = "{\"user_feedback_config\":" + userFeedbackConfigJson + "}";
				final Gson gson = new Gson();
				try {
					final RatingConfigHolder configHolder = gson.fromJson(json, RatingConfigHolder.class);
					// A JSON value of null leaves the holder's config null. In that case no
					// thresholds are stored, and the readers fall back to their defaults.
					if(configHolder != null) {
						final UserFeedbackConfig userFeedbackConfig = configHolder.getUserFeedbackConfig();
						if(userFeedbackConfig!= null) {
							final int minInstance = userFeedbackConfig.getInstanceCount();
							final boolean bRemind = userFeedbackConfig.isKeepRemind();
							final int reminderUntilDays = userFeedbackConfig.getReminderInterval();
							final int maxReminders = userFeedbackConfig.getReminderCount();
							
							editor.putInt(KEY_MIN_INSTANCE_COUNT, minInstance);
							editor.putBoolean(KEY_KEEP_REMIND_FLAG, bRemind);
							editor.putInt(KEY_REMINDER_UNTIL_DAYS, reminderUntilDays);
							editor.putInt(KEY_MAX_REMINDER_COUNT, maxReminders);
							editor.putLong(KEY_TIME_AT_FIRST_LAUNCH, System.currentTimeMillis());
							
							Tracer.d(TAG, "feedback config, minInstance: " + minInstance + ", bRemind = " + bRemind 
									+ ", reminderUntilDays = " + reminderUntilDays 
									+ ", maxReminders = "+ maxReminders);
							
							// A launch threshold of zero or less, or a device with neither store,
							// turns the prompt off for good. The finally block still commits the
							// values stored above.
							if(minInstance <= 0 || !bAmazonDevice && !bGooglePlayDevice) {
								turnOffPopup(context, true);
								return;
							}							
						}
					}

				} catch(final Exception ex) {
					// Gson failures such as malformed JSON land here, and the defaults are stored.
					// Neither this path nor the empty-config path writes time_first_launch, so
					// readers get 0 and the day check passes at once.
					Tracer.d(TAG, "Cant parse the json for user feedback config data... setting default config");
					setDefaultConfig(editor);				
					return;
				} finally {
					editor.commit();					
				}
			} else {
				Tracer.d(TAG, "not a valid json user feedback config data... setting default config");
				setDefaultConfig(editor);				
				return;
			}
		}		
	}
	

	/**
	 * The checks run in this order: the remote switch, the one-shot hide flag, an Amazon-store
	 * install without the store app, then the network state and the don't-show flag. Only a launch
	 * that passes all of them is counted.
	 */
	public static boolean showFeedbackPopup(final Context context)
	{		
		final ConfigManager config = ConfigManager.getInstance(context);
		boolean isFeedbackPopupEnabled = config.shouldShowRateTheApp();
		if(!isFeedbackPopupEnabled) {
			Tracer.d(TAG, "RateTheApp is disabled");
			return false;
		}
		
		if(isHideRatingDialogFlagSet()) {
			bhideDialog = false;
			return false;
		} else if (CommonPhoneUtils.isApkInstalledFromAmazonAppStore(context) && !CommonPhoneUtils.isAppStoreExists(context)) {
			Tracer.d(TAG, "RateTheApp is disabled because Amazon App store does not exist");
			return false;
		}
		
		final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);			
		final NetworkInfo.State networkState = CommonPhoneUtils.getNetworkState(context);
		final boolean bDontshow = preferences.getBoolean(KEY_DONT_SHOW_AGAIN_FLAG, false);
		
		if(!NetworkInfo.State.DISCONNECTED.equals(networkState) && !bDontshow)
		{
			final SharedPreferences.Editor editor = preferences.edit();

			// The count is committed before the thresholds are compared, so the launch that
			// reaches the threshold is itself counted. With a threshold of 3, the third counted
			// launch can show the popup.
			long appLaunchCount = preferences.getLong(KEY_CURRENT_INSTANCE_COUNT, 0);
			appLaunchCount++;
			editor.putLong(KEY_CURRENT_INSTANCE_COUNT, appLaunchCount);			
			editor.commit();			

			final int launchUntilPrompt = preferences.getInt(KEY_MIN_INSTANCE_COUNT, DEFAULT_MIN_INSTANCE_COUNT);
			final int daysUntilPrompt = preferences.getInt(KEY_REMINDER_UNTIL_DAYS, DEFAULT_REMINDER_UNTIL_DAYS);			
			final Long timeAtFirstLaunch = preferences.getLong(KEY_TIME_AT_FIRST_LAUNCH, 0);
			
			Tracer.d(TAG, "appLaunchCount = " + appLaunchCount + ", launchUntilPrompt = " + launchUntilPrompt 
					+ ", daysUntilPrompt = " + daysUntilPrompt + ", timeAtFirstLaunch = " + timeAtFirstLaunch);
			
			showFeedbackPopup(false);
			// Example with a threshold of 3 and 2 days from time T: a third launch at T plus one
			// day fails the time test, and the next launch at T plus two days passes. The long
			// cast keeps days times 86,400,000 from overflowing an int beyond 24 days.
			if(launchUntilPrompt > 0  && appLaunchCount >= launchUntilPrompt && System.currentTimeMillis() >= timeAtFirstLaunch + ((long) daysUntilPrompt * MILLI_SECONDS)) {
				showFeedbackPopup(true);
			}
			return bShowPopup;
		} else {
			Tracer.d(TAG, "popup is disabled");
		}

		return false;
	}

	/**
	 * Callers must pass a MainActivity, because the context is cast to one. Once an answer is
	 * stored, show_like_dialog is false and the matching screen opens without the dialog. A
	 * missing liked flag counts as liked.
	 */
	public static void showRatingDialog(final Context  context) {		
		Tracer.d(TAG, "showing rating Dialog");
		final MainActivity activity = (MainActivity) context;
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);	

		final boolean bShowDialog = preferences.getBoolean(KEY_SHOW_LAUNCHER_DLG_FLAG, true);
		if(!bShowDialog) {
			final boolean bUserLikedApp = preferences.getBoolean(KEY_USER_LIKED_APP_FLAG, true);
			if(bUserLikedApp) {
				activity.startActivityForResult(QuaveVexIntents.APP_RATING.getIntentObj(activity), APP_RATING_REQUEST_CODE);
			} else {
				activity.startActivityForResult(QuaveVexIntents.USER_FEEDBACK.getIntentObj(activity), APP_RATING_REQUEST_CODE);
			}
			return;
		}
		
		// The three listeners below share this one editor, and each commits its own writes.
		final SharedPreferences.Editor editor = preferences.edit();        
		final String APPNAME = StateManager.getInstance(activity).getAppName();
		final String message = StringUtils.populateResourceString(activity.getString(R.string.user_feedback_dialog_text), new String[]{APPNAME});
		Dialog aDialog = new Dialog(activity);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// The dialog is cancelable, so the back key reaches CancelListener, while
		// DISABLE_SEARCH_KEY swallows the search key.
		builder.setTitle(APPNAME)
		.setMessage(message)
		.setIcon(activity.getApplicationInfo().icon)
		.setCancelable(true).setOnKeyListener(DISABLE_SEARCH_KEY)
		.setPositiveButton(activity.getString(R.string.user_feedback_dialog_liked_yes),
				new LikeClickListener(editor, activity))
		.setNegativeButton(activity.getString(R.string.user_feedback_dialog_liked_no),
				new DislikeClickListener(editor, activity));
		aDialog = builder.create();
		aDialog.setOnCancelListener(new CancelListener(editor, activity));

		aDialog.show();
		editor.commit();			
	}

	/**
	 * Each call adds one to popup_counter. If keep_remind is set and the new count is below the
	 * maximum, the launch count and the day clock restart, so the prompt can return after the same
	 * thresholds; otherwise the prompt is turned off. With the default maximum of 100, cancels 1
	 * to 99 restart the count and the 100th turns the prompt off. If no maximum was stored, it
	 * reads 0 and the first cancel turns the prompt off.
	 */
	public static void saveState(final Activity callerActivity) {		
		
		final SharedPreferences preferences = callerActivity.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		long counter = preferences.getLong(KEY_CURRENT_REMINDER_COUNT, 0);
		counter++;
		final int maxReminders = preferences.getInt(KEY_MAX_REMINDER_COUNT, 0);
		Tracer.d(TAG, "reminder count set for "+ maxReminders + " ,popup cancelled for "+ counter +" times");
		if(preferences.getBoolean(KEY_KEEP_REMIND_FLAG, false) && counter < maxReminders) {			
				Tracer.d(TAG, "resetting the counters");
				editor.putLong(KEY_CURRENT_INSTANCE_COUNT, 0);
				editor.putLong(KEY_TIME_AT_FIRST_LAUNCH, System.currentTimeMillis());
				editor.putLong(KEY_CURRENT_REMINDER_COUNT, counter);
			
		} else {
			RateTheApp.turnOffPopup(callerActivity, false);
		}
		
		editor.commit();
	}
	
	/**
	 * Writes the fallback thresholds (3 launches, reminders on, 0 days, 100 reminders) and commits
	 * every pending change on the editor, including the first-launch and store flags.
	 */
	private static void setDefaultConfig(final SharedPreferences.Editor editor) {
		editor.putInt(KEY_MIN_INSTANCE_COUNT, DEFAULT_MIN_INSTANCE_COUNT);
		editor.putBoolean(KEY_KEEP_REMIND_FLAG, DEFAULT_REMINDER_FLAG);
		editor.putInt(KEY_REMINDER_UNTIL_DAYS, DEFAULT_REMINDER_UNTIL_DAYS);
		editor.putInt(KEY_MAX_REMINDER_COUNT, DEFAULT_MAX_REMINDER_COUNT);
		editor.commit();
	}
}
