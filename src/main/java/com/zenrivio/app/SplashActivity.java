/*
 * Splash screen that runs the capability of its task fragment and moves on only once that
 * capability reports it is finished, or at once if there is none. The finish callback holds the
 * screen until three seconds after creation, either by posting a delayed task or by going straight
 * to the next screen. The creation time survives recreation through the saved state, so the wait
 * is not restarted. The destroyed flag makes createRefreshTask do nothing once the activity is
 * gone.
 */
package com.zenrivio.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.activityplugins.AnalyticsTrackingPluginExclusion;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentManagerEx;
import com.zenrivio.fragment.toolkit.CapabilityExecutable;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.marketingCampaign.URLMarketingCampaign;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Splash Screen.
 */
public class SplashActivity extends BaseActivity
            implements CapabilityExecutable.OnFinishedObserver,
            	ActionBarPluginExclusion,
            AnalyticsTrackingPluginExclusion,
				NotificationsMenuPluginExclusion
{

	/****************************************************************************
	 * Attributes
	 */
	private long creationTime;
    
    /**
     * Set in onCreate only when the taskFragment holds a CapabilityExecutable; while it is null,
     * onPostCreate calls onFinished directly.
     */
    private CapabilityExecutable capability = null;

    private boolean destroyed = false;
    
    /**
     * Does nothing once finishing or destroyed. The order is welcome screen, then the marketing campaign, then
     * the main screen. The splash finishes even if starting fails.
     */
    final void createRefreshTask() {
    	if(!isFinishing() && !destroyed) {	
    		try {
    			StateManager stateManager = StateManager.getInstance(SplashActivity.this);
    			if (stateManager.isWelcomeScreenShown()) {
    				Tracer.d("SplashActivity"," show welcome screen after oobe ");
    				Intent intent = QuaveVexIntents.SHOW_WELCOME.getIntentObj(SplashActivity.this)
    											   .putExtra(QuaveVexIntents.SHOW_WELCOME_PIN_EXTRA.toString(),"");
    				startActivity(intent);
    			}
    			else if(!URLMarketingCampaign.startMainActivityForMarketingCampaign(SplashActivity.this, getIntent())) {
    				// SINGLE_TOP reuses a main screen already on top, which then receives the
    				// intent through onNewIntent.
    				startActivity(InternalIntent.get(this, "mcafee.intent.action.main").
                            setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    			}
            } catch (Exception e) {
                // A failure is only logged at debug level, and the finish() below still runs.
                if (Tracer.isLoggable("SplashActivity", Log.DEBUG)) {
                    Tracer.d("SplashActivity", "onStepFinished", e);
                }
            }  
            finish();
    	}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The title feature must be requested before any content is set, so it comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.splash_screen);
		if (savedInstanceState == null) {
			// Only on fresh creation; on recreation the value comes from the saved state instead.
			creationTime = System.nanoTime();
		}
		
        // lookup the capabilities first
        FragmentManagerEx fm = getFragmentManagerEx();
        FragmentHolder fragmentHEx = fm.findFragmentById(R.id.taskFragment); 
        if (fragmentHEx != null && (fragmentHEx.get() instanceof CapabilityExecutable)) {
            capability = (CapabilityExecutable) fragmentHEx.get();
            capability.setOnFinishedObserver(this);
        }
	}
    
	@Override
    public void onFinished(FragmentHolder fragmentHEx) {
		// keep the splash screen for at least 3 seconds after creation
		long delay = creationTime + 3000000000L - System.nanoTime();
		delay /= 1000 * 1000;
		if(delay > 0) {
			// Posted to the UI thread with the delay in milliseconds.
			UIThreadHandler.postDelayed(new SplashStartTask(this), delay);
		} else {
			createRefreshTask();
		}
    }

    /**
     * Overridden with an empty body, so the base class's step is not run for the splash.
     */
    @Override
    protected void onFrameworkInitializing() {
    }
    
    @Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

        // Runs after onCreate has looked up the capability and after any saved creation time has
        // been restored.
        if (capability != null) {
            capability.execute();
        } else {
            onFinished(null);
        }
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Read before the base call; a missing key yields 0.
        creationTime = savedInstanceState.getLong("mfe:splash:savedCreationTime");
        super.onRestoreInstanceState(savedInstanceState);
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        outState.putLong("mfe:splash:savedCreationTime", creationTime);
    }

    @Override
    protected void onDestroy() {
        // Set before the base call, so createRefreshTask sees it even if a posted task runs
        // afterwards.
        destroyed = true;
        super.onDestroy();
    }
}
