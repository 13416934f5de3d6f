/*
 * Menu fragment whose action starts the internal intent named by its context attribute, bringing a
 * running instance to the front. It returns false when the context is null or starting fails, and
 * logs the failure at debug level.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.toolkit.ContextMenuFragment;

public class SettingsMenu extends ContextMenuFragment {
	
    @Override 
	public boolean takeAction() {
	    if (mAttrContext != null) {
            try {
                Activity activity = getActivity();
                Intent intent = InternalIntent.get(activity, mAttrContext);
                activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                return true;
            } catch (Exception e) {
                if (Tracer.isLoggable("SettingsMenu", Log.DEBUG)) {
                    Tracer.d("SettingsMenu", "onMenuItemSelected", e);
                }
            }
        }
        return false;
		
	}


}
