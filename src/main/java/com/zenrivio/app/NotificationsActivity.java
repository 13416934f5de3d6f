/*
 * Shows notifications inside a sliding drawer and ties the activity's life to that drawer: closing
 * the drawer finishes the activity. Back, and the notifications menu item treated as back, close
 * the drawer with an animation. On fresh creation, opening is left to a pre-draw listener and
 * other instances of this activity are finished; after recreation the drawer opens at once.
 */
package com.zenrivio.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenrivio.activitystack.ActivitySelectors;
import com.zenrivio.activitystack.ActivityStack;
import com.zenrivio.resources.R;
import com.zenrivio.widget.SlidingDrawer;

/**
 * This is used to show the notifications to the user
 */
public class NotificationsActivity extends BaseActivity 
    implements SlidingDrawer.OnDrawerCloseListener {

    public static final String SETTINGS_LAUNCH_ACTION = "mcafee.intent.action.settings";
	
	public static final String TUTORIAL_CONTEXT = "";
	public static final String HELP_CONTEXT = "";
	
	///////////////////////////////////////////////////////////////////////////
	SlidingDrawer slidingDrawer;
	
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.notifications_screen);
        
        // initialize the sliding drawer
        View slider = findViewById(R.id.slider);
        
        // Without a SlidingDrawer at this id the field stays null, and back then falls through
        // with false.
        if(slider != null && slider instanceof SlidingDrawer) {
            slidingDrawer = ((SlidingDrawer)slider);
            slidingDrawer.setOnDrawerCloseListener(this);

            // A restored screen opens the drawer without animation. A fresh one waits for the
            // listener, which the tree observer calls just before the next draw, after layout.
            if(savedInstanceState != null) {
                slidingDrawer.open();
            } else {
                ViewTreeObserver observer = slidingDrawer.getViewTreeObserver();
                observer.addOnPreDrawListener(new OpenAnimationPreDrawListener(this));
            }
        }

        if (savedInstanceState == null) {
            // Clean up the task stacks in this task
            ActivityStack ref = ActivityStack.getInstance(NotificationsActivity.this);
            ref.finishActivities(new ActivitySelectors.OtherInstances(this));
        }
	}
	
	@Override
	public boolean onCustomBackPressed() {
	    if(!super.onCustomBackPressed()) {
    		// Closing only starts the animation; the finish comes from onDrawerClosed once it
    		// ends. With no drawer or a closed one, false lets the caller handle back.
    		if(slidingDrawer != null && slidingDrawer.isOpened()) {
    	    	slidingDrawer.animateClose();
    	    	return true;
    	    }
    		return false;
    	}
		return true;
	}

	@Override
	public void onDrawerClosed() {
	    finish();
	}
    
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret = true;
        // The notifications item toggles the screen away by acting as a back press; other items go
        // to the base class.
        if (R.id.menu_notifications == item.getItemId()) {
            onBackPressed();
        } else {
            ret = super.onMenuItemSelected(featureId, item);
        }
        return ret;
	}
}
