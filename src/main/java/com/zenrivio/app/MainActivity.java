/*
 * Main two-pane screen. On first creation it keeps the sub action taken from the launch intent's
 * action and finishes the task's other activities. After the base post-create step it runs the
 * mainTask capability and selects the main-pane entry named by that sub action. A new intent
 * repeats this path, first clearing the back stack when it carries both CLEAR_TOP and SINGLE_TOP.
 * Finishing is held back while the rating dialog is shown, and the rating request's result then
 * finishes the activity.
 */
package com.zenrivio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenrivio.activitystack.ActivitySelectors;
import com.zenrivio.activitystack.ActivityStack;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentManagerEx;
import com.zenrivio.fragment.toolkit.ActionFragment;
import com.zenrivio.fragment.toolkit.CapabilityExecutable;
import com.zenrivio.resources.R;
import com.ixsarix.apprating.RateTheApp;

/**
 * This is the main UI of the application.
 */
public class MainActivity extends TwoPaneActivity
                implements CapabilityExecutable.OnFinishedObserver {
    
    public static final boolean FEATURE_MENUBAR = true;
    ///////////////////////////////////////////////////////////////////////////
    private static String TAG = "MainActivity";

    ///////////////////////////////////////////////////////////////////////////
    private String subAction;
    /**
     * Set only when the fragment attached in the mainTask container is a CapabilityExecutable;
     * while it is null, initDecor does nothing.
     */
    private CapabilityExecutable capability = null;

    ///////////////////////////////////////////////////////////////////////////
    
    private void createRefreshTask() {
    	FragmentManagerEx fm = getFragmentManagerEx();
    	// Acts only when something is on the back stack. The main pane is shown again before the
    	// pop, since a one-pane layout hides it while sub panes are shown and would otherwise keep
    	// it hidden once they are gone.
    	if(fm.getBackStackEntryCount() > 0){
    		setMainPaneVisiblity(true);
    		resetSelection();
    		// pop the whole back stack, including the first entry
    		fm.popBackStackImmediate(0, 1);
    	}
    }
    
    ///////////////////////////////////////////////////////////////////////////
    private void initDecor() {
        // Called from onPostCreate and again after each new intent, so the same capability may be
        // executed more than once.
        if (capability != null) {
            capability.execute();
        }
    }

    @Override
	public void finish() {
        // A second call while already finishing is ignored. When rateTheApp shows the dialog it
        // returns true and the finish is skipped here; onCustomActivityResult finishes later.
        if (!isFinishing() && !rateTheApp()) {
            super.finish();
        }
	}

	/**
	 * Finishes straight through the base class, skipping the rating check in finish().
	 */
	public void finish(boolean accident) {
        super.finish();
    }
    
    
	///////////////////////////////////////////////////////////////////////////
    protected String getSubAction(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return null;
        }
        String target = null;
        
        // The loop body runs at most once: it takes the text after the last dot and breaks, so
        // "a.b.reports" gives "reports". With no dot the loop is skipped and null is returned, and
        // a trailing dot gives an empty string.
        for(int i = action.lastIndexOf('.'); i >= 0; i = action.lastIndexOf('.')) {
            target = action.substring(i + 1);
            break;  // take the last one
        }
        
        return target;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    
	@Override
	public void onAttachFragment(FragmentHolder fragmentHEx) {
		super.onAttachFragment(fragmentHEx);
		
		// Only a fragment in the mainTask container that implements CapabilityExecutable is kept,
		// with this activity registered to hear when it finishes.
		if ((fragmentHEx.getId() == R.id.mainTask) && (fragmentHEx.get() instanceof CapabilityExecutable)) {
            capability = (CapabilityExecutable) fragmentHEx.get();
            capability.setOnFinishedObserver(this);
        }
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main_screen);
        
        // Skipped on recreation from saved state, so a restored activity neither re-reads the
        // intent nor finishes other activities; subAction then stays null.
        if (savedInstanceState == null) {
            subAction = getSubAction(getIntent());
            
            // Clean up the other activities in this task
            ActivityStack ref = ActivityStack.getInstance(MainActivity.this);
            ref.finishActivities(new ActivitySelectors.Others(this));
        }
        
    }
    

    @Override
    protected void onCustomActivityResult(int requestCode, int resultCode, Intent data) {
    	Tracer.d(TAG, "onCustomActivityResult, requestCode = " + requestCode);
    	// Only the rating dialog's request code ends the activity, and it goes through
    	// super.finish() so the rating check in finish() does not run again.
    	if(requestCode == RateTheApp.APP_RATING_REQUEST_CODE) {
    		super.finish();
    	}
    }	
    
	@Override
	public boolean onCustomBackPressed() {
        // The base handler pops or finishes. Once the back stack is empty and the activity stays
        // open, the main-pane selection is also cleared, and the press is always reported as
        // handled.
        super.onCustomBackPressed();
		if(getFragmentManagerEx().getBackStackEntryCount() == 0 && 
				!isFinishing()) {
			resetSelection();
		}
		return true;
	}

	@Override
    public void onFinished(FragmentHolder fragmentHEx) {
		Tracer.d(TAG, "Task is finished");
    }

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		// The home item clears the back stack and the selection; every other item goes to the base
		// class.
		case android.R.id.home:
			createRefreshTask();
			break;
		default:
			ret = super.onMenuItemSelected(featureId, item);
			break;
		}
		return ret;
	}	

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	
    	int flags = intent.getFlags();
    	// Both flags must be set for the back stack to be cleared; either one alone leaves it as
    	// it is.
    	if((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 &&
    		(flags	& Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
    		createRefreshTask();
    	}
    	// Here the sub action is read and applied at once, before the other activities are
    	// finished and the capability runs again.
    	subAction = getSubAction(intent);
    	takeSubAction();
    	
        // Rewind other activities
        ActivityStack ref = ActivityStack.getInstance(MainActivity.this);
        ref.finishActivities(new ActivitySelectors.Others(this));
        
        initDecor();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Only on fresh creation, and before the base post-create step, does the two-pane default
        // entry get takeAction, provided it is an ActionFragment.
        if (savedInstanceState == null) {
            // Take the default entry's action if Two Pane
            if (isTwoPane()) {
                final FragmentHolder fragmentHEx = getMainEntryByName("default");
                if(fragmentHEx != null && 
                		fragmentHEx.get() instanceof ActionFragment) {
                	((ActionFragment)fragmentHEx.get()).takeAction();
                }
            }
        }
        super.onPostCreate(savedInstanceState);
        
        initDecor();
        // Runs after the capability. On recreation subAction is null, so nothing is selected.
        takeSubAction();
    }
    
    protected boolean rateTheApp() {
    	// The one-argument call decides whether to prompt; only then is the boolean overload
    	// called with false and the rating dialog opened. The result tells finish() whether to
    	// hold off.
    	boolean show = RateTheApp.showFeedbackPopup(this);
        if(show) {
        	RateTheApp.showFeedbackPopup(false);
        	RateTheApp.showRatingDialog(this);
        }
        return show;
    }
    
    protected void takeSubAction() {
        if (subAction != null) {
        	// The entry is selected only if the main pane has one under that name. subAction is
        	// cleared either way, so it is applied once.
        	FragmentHolder fragmentHEx = getMainEntryByName(subAction);
            if(fragmentHEx != null) {
                setSelected(subAction);
            }
            subAction = null;
	    }    	
    }
}
