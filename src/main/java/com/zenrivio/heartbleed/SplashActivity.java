package com.zenrivio.heartbleed;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.activityplugins.AnalyticsTrackingPluginExclusion;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.CapabilityExecutable;
import com.zenrivio.resources.R;
import com.zenrivio.stringer.fragments.Eula;
import com.zenrivio.widget.Button;
import com.zenrivio.widget.CheckBox;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.marketingCampaign.URLMarketingCampaign;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Splash and first-run EULA screen. It moves on once the capability fragment finishes and the
 * minimum display time has passed, or when the EULA is accepted.
 */
public class SplashActivity extends BaseActivity implements ActionBarPluginExclusion,AnalyticsTrackingPluginExclusion,NotificationsMenuPluginExclusion,CapabilityExecutable.OnFinishedObserver {

	private CapabilityExecutable capabilityExecutable = null;
	private long creationTime;
	private boolean destroyed = false;
	
	boolean eulaAccepted = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashlayout);
		// Only a fresh start sets the clock. After recreation, onRestoreInstanceState restores the
		// saved time, so the minimum splash period does not restart.
		if(savedInstanceState==null){
			creationTime = System.nanoTime();
		}
		agreeButton = (Button)findViewById(R.id.accept_eula);
		// The button stays disabled until the agree box is checked.
		agreeButton.setEnabled(false);
		agreeButton.setOnClickListener(new EulaAcceptClickListener(this));
		eulaCheckBox = (CheckBox)findViewById(R.id.eula_agree);
		eulaCheckBox.setOnCheckedChangeListener(new EulaCheckChangeListener(this));
		TextView eulaText = (TextView)findViewById(R.id.eula_text);
		eulaText.setMovementMethod(LinkMovementMethod.getInstance());
		if(Eula.isEulaAccepted(getApplicationContext())){
			agreeButton.setVisibility(View.GONE);
			eulaCheckBox.setVisibility(View.GONE);
			findViewById(R.id.eula_text).setVisibility(View.GONE);
		}
		// Without an executable fragment, onPostCreate calls onFinished directly.
		final FragmentHolder fragmentHolder = getFragmentManagerEx().findFragmentById(R.id.splash2_one);
        if( fragmentHolder!=null && fragmentHolder.get() instanceof CapabilityExecutable ){
            capabilityExecutable = (CapabilityExecutable)fragmentHolder.get();
            capabilityExecutable.setOnFinishedObserver(this);
        }
	}
	
	/**
	 * Called by both the splash timer and the accept click. It does nothing until the EULA is
	 * accepted, so an early timer leaves navigation to the accept button.
	 */
	final void createRefreshTask(){
		if(Eula.isEulaAccepted(getApplicationContext())){
			if(!isFinishing() && !destroyed){
				try{
					StateManager oStateManager = StateManager.getInstance(this);
					if(oStateManager.isWelcomeScreenShown())
					{
						Tracer.d("SplashActivity", " show welcome screen after oobe ");
						startActivity(QuaveVexIntents.SHOW_WELCOME.getIntentObj(this)
								.putExtra(QuaveVexIntents.SHOW_WELCOME_PIN_EXTRA.toString(),""));
					}else{
						if(!URLMarketingCampaign.startMainActivityForMarketingCampaign(this, getIntent())){
							startActivity(InternalIntent.get(this, "mcafee.intent.action.main")
									.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
									.putExtra("firstTime", eulaAccepted));
						}
					}
				}catch(Exception e){
					if(Tracer.isLoggable("SplashActivity",Log.DEBUG)) {
						Tracer.d("SplashActivity","onStepFinished",e);
					}
				}
				
				// The activity finishes even if starting the next screen threw.
				finish();
			}
		}
	}
	
	private static final int SPLASH_DURATION = 3000;
	@Override
    public void onFinished(final FragmentHolder fragment) {
		// Keep the splash visible for at least SPLASH_DURATION ms after creation.
		final long wakeTime = creationTime+SPLASH_DURATION*1000000L;
		
		// Converts nanoseconds to milliseconds. For example, 1.2 s after creation this gives 1800
		// ms.
		final long delay = (wakeTime - System.nanoTime())/1000000;
		if(delay>0){
			UIThreadHandler.postDelayed(new SplashNavigationRunnable(this), delay);
		}else{
			createRefreshTask();
		}
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (capabilityExecutable != null) {
			capabilityExecutable.execute();
		}else{
			onFinished(null);
		}
	}
	
	@Override
	protected void onFrameworkInitializing() {
		
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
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
		destroyed = true;
		super.onDestroy();
	}
	
	Button agreeButton;
	CheckBox eulaCheckBox;
	
}
