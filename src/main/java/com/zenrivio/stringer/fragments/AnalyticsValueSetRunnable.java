/*
 * Copies values left in the "Analytics" shared preferences into the app configuration once, on a
 * background worker. It copies the EULA flag, the resource loading URL and the branding id, and
 * sets a fixed product name. It then sets the ANALYTICS_CHECK policy and finishes the task,
 * whether or not any copying happened.
 */
package com.zenrivio.stringer.fragments;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.zenrivio.debug.Tracer;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;

/**
 * This class performs the Analytics Value set procedure.
 */
final class AnalyticsValueSetRunnable implements Runnable {
    final AnalyticsValueSetTask task;
    
    AnalyticsValueSetRunnable(AnalyticsValueSetTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        StateManager stMgr = StateManager.getInstance(task.getActivity());
        FragmentActivity mContext = task.getActivity();

        // Runs while the policy is false: the install-referrer receiver clears it for new values,
        // and it is set once they are copied.
        if (!stMgr.getBooleanPolicy(AnalyticsValueSetTask.ANALYTICS_CHECK, false)) {

            SharedPreferences prefs = task.getActivity().getSharedPreferences("Analytics", 0);
            String key = null;
            ConfigManager cManager = ConfigManager.getInstance(mContext);
            try {
                // The stored string, which defaults to "false", becomes the EULA_SUPPRESSED
                // setting. A config error is logged and the remaining values are still copied.
                key = prefs.getString(Eula.PREFERENCES_EULA, "false");
                cManager.setConfig(Configuration.EULA_SUPPRESSED , key); //1 Eula
            } catch (UseConfigSpecificMethod e) {
                Tracer.e(AnalyticsValueSetTask.TAG, "Exception ", e);
            }

            try {
                // Falls back to the current URL, so a missing preference writes the same value
                // back.
                key = prefs.getString("b_url", cManager.getStringConfig(Configuration.RESOURCE_LOADING_URL));
                cManager.setConfig(Configuration.RESOURCE_LOADING_URL, key);   //2 url
            } catch (UseConfigSpecificMethod e) {
                Tracer.e(AnalyticsValueSetTask.TAG, "Exception ", e);
            }

               stMgr.setProductName(AnalyticsValueSetTask.PRODUCT_NAME); // 3 productName
            // Uses the same fallback: when "bid" is absent, the existing branding id is kept.
            stMgr.SetBrandingID(prefs.getString("bid", stMgr.getBrandingID()));

               // Set even if a setConfig call above failed, so a failed value is not retried on a
               // later run.
               stMgr.setBooleanPolicy(AnalyticsValueSetTask.ANALYTICS_CHECK, true);

         }
        
        task.finish();
    }
}
