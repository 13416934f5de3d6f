package com.zenrivio.stringer.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.PluginActivity;
import com.zenrivio.concurrent.BackgroundWorker;

/**
 * This activity displays End User Licence Agreement. 
 * If user agrees, then the main screen is launched and this activity finishes.
 * In case of user disagrees, this application exits.
 */
public class EulaActivity extends PluginActivity implements EulaCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Eula.showIfNotAccepted(this);
    }

    /* (non-Javadoc)
     * @see com.zenrivio.stringer.fragments.EulaCallback#onEulaAgreedTo()
     */
    @Override
    public void onEulaAgreedTo() {
        Intent intent = InternalIntent.get(this, "mcafee.intent.action.main");
        // Reuses an existing main screen at the top instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        
        // The download starts only after the user accepts.
        BackgroundWorker.submit(new ProductDownloadRunnable(this));
        
        finish();
    }

    /* (non-Javadoc)
     * @see com.zenrivio.stringer.fragments.EulaCallback#onEulaRefusedTo()
     */
    @Override
    public void onEulaRefusedTo() {
        finish();
        // Ends the whole process, not just this activity.
        System.exit(0);
    }
}
