package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.wsstorage.ConfigManager;

public class Eula {
	public static final String PREFERENCES_EULA = "eula";
    
    /**
     * Holds the dialog currently showing; it is cleared on accept or dismiss.
     */
    public static EulaDialog mDialog = null;
    
    /**
     * Shows the EULA dialog, if it has not already been accepted.
     * 
     * If this method returns true, the calling Activity can continue what it was trying to do,
     *    as the user has agreed to the license.
     * If the calling Activity implements EulaCallback, it is notified when the user
     *    accepts or refuses the license in the dialog.
     * @param activity
     * @return boolean - true if the EULA has already been accepted
     */
    static boolean showIfNotAccepted(Activity activity) {
        // Also false while the dialog is up; the answer then arrives through EulaCallback.
        boolean accepted = false;
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA,
                Activity.MODE_PRIVATE);
        
		if (!Eula.isEulaAccepted(activity)) {
			mDialog = new EulaDialog(activity);
			mDialog.setCancelable(true);
			mDialog.setRefuseListener(new EulaRefuseListener(activity));
			mDialog.setAcceptListener(new EulaAcceptListener(preferences, activity));
			// Cancelling finishes the activity without saving an answer, so the dialog appears
			// again next time.
			mDialog.setOnCancelListener(new EulaCancelListener(activity));
			mDialog.setOnDismissListener(new EulaDismissListener());
			mDialog.show();
        } else {
        	accepted = true;
        }
        
        return accepted;
    }
    
    public static void forceAccept(Context context) {
        setEula(context, true);
    }
    
    public static boolean isEulaAccepted(Context context) {
    	// Suppression in ConfigManager counts as acceptance, whatever the stored flag says.
    	return ConfigManager.getInstance(context).isEulaSuppressed()
        		|| context.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE)
						.getBoolean("eula.accepted", false);
    }    
    
    public static void reset(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_EULA,
                Activity.MODE_PRIVATE);
        // commit writes synchronously, so the flag is on disk when this returns.
        preferences.edit().putBoolean("eula.accepted", false).commit();
    }
    
    public static void setEula(Context context, boolean bEula)
    {
    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_EULA, 
    		Activity.MODE_PRIVATE);
        preferences.edit().putBoolean("eula.accepted", bEula).commit();
    }
}
