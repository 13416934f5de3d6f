package com.zenrivio.analytics.google;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.ConfigManager;

public class EasyTracker
{
    /**
     * logger
     */
    public static final String LOG_TAG = EasyTracker.class.getSimpleName();

    private static EasyTracker instance = null;

    private Context appContext;

    private boolean googleAnalyticsOn = false;

    private String analyticsKey;

    private int dispatchInterval = 60;

    private Tracker tracker;

    private EasyTracker() {

    }

    public static void clearTracker() {
        instance = null;
    }

    /**
     * Get instance of easytracker.
     * @return EasyTracker instance.
     */
    public static EasyTracker getTracker() {
        if (instance == null) {
            instance = new EasyTracker();
        }

        return instance;
    }

    /**
     * Set Context for the analytics to life!
     * @param contxt Context of the application.
     */
    public void setContext(Context contxt) {
        if (contxt == null) {
            Tracer.e(LOG_TAG, "Context cannot be null");
        }

        if (appContext == null) {

            appContext = contxt.getApplicationContext();

            ConfigManager configManager = ConfigManager.getInstance(appContext);

            analyticsKey = configManager.getAnalyticsKey();
            if (analyticsKey != null) {
                googleAnalyticsOn = configManager.isGoogleAnalyticsOn();
                dispatchInterval = configManager.getGADispatchInterval();
            }

            if (googleAnalyticsOn) {
                /*init simple tracker*/
                GoogleAnalytics ga  = GoogleAnalytics.getInstance(appContext);
                //set the tracking Id fetched from the ConfigManager
                tracker = ga.getTracker(analyticsKey);
                ga.setDefaultTracker(tracker);
            }
            
            //set the dispatch interval.
        	GAServiceManager.getInstance().setLocalDispatchPeriod(dispatchInterval);
        }

    }

    /**
     * Track an event, in general a button press from the Activity.
     * @param category Category of the event.
     * @param action Action which has been performed on the view. In general Button-Press.
     * @param label Label Id or name of the view.
     * @param value Some value if Any/
     */
    public void trackEvent(String category, String action, String label, long value) {
        if (tracker != null) {

            // Construct an Event
            tracker.send(MapBuilder
                    .createEvent(category,  // Event category (required)
                            action,  // Event action (required)
                            label,   // Event label
                            value)   // Event value
                    .build()
            );
        }
    }

    /**
     * Track Activity on Start.
     * @param activity Current running activity.
     */
    
    public void trackActivityStart(Activity activity) {
        if (tracker == null) {
            return;
        }
        MapBuilder builder =  MapBuilder.createAppView().set("&cd", activity.getLocalClassName());
        tracker.send(builder.build());
    }


    /**
     * track Activity on Stop.
     * @param activity
     */
    public void trackActivityStop(Activity activity) {
    }
    
    /**
     * track Fragments on start
     * @param activity -  Activity the Fragment is added to
     * @param fragment - The current fragment being displayed
     */
    public void trackFragmentActivityStart(Activity activity, Fragment fragment) {
    	MapBuilder builder =  MapBuilder.createAppView();
        builder.set("&cd", activity.getClass().getSimpleName());
        builder.set("&dp", fragment.getClass().getSimpleName());        
        
        if (tracker != null) {
            tracker.send(builder.build());
        }
    }
}
