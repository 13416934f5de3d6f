/*
 * Menu fragment that adds its option only when ConfigManager allows the tutorial option. Its
 * action opens the tutorial activity and passes its context attribute along as an extra. Starting
 * failures are logged at debug level and reported as false, as is a null context.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;

import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.toolkit.ContextMenuFragment;
import com.zenrivio.wsstorage.ConfigManager;

public class TutorialMenu extends ContextMenuFragment {
	
	public static final String TUTORIAL_CONTEXT = "TUTORIAL_CONTEXT";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ConfigManager arg = ConfigManager.getInstance(getActivity());
        // Skipping super means the base menu creation does not run at all while the option is
        // turned off.
        if (arg.shouldShowTutorialOption()) {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }
    
    @Override 
    public boolean takeAction() {
        if (mAttrContext != null) {
            try {
                Activity activity = getActivity();
                Intent intent = InternalIntent.get(activity, "mcafee.intent.action.tutorial");
                // The context travels under the TUTORIAL_CONTEXT key, and REORDER_TO_FRONT brings
                // a running tutorial activity forward instead of starting another.
                intent.putExtra(TUTORIAL_CONTEXT, mAttrContext);
                activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                return true;
            } catch (Exception e) {
                if (Tracer.isLoggable("TutorialMenu", Log.DEBUG)) {
                    Tracer.d("TutorialMenu", "onMenuItemSelected", e);
                }
            }
        }
        return false;
    }
}
