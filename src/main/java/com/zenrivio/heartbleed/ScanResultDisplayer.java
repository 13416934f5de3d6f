package com.zenrivio.heartbleed;

import com.zenrivio.resources.R;

final class ScanResultDisplayer implements Runnable{

	final MainActivity activity;
	
	ScanResultDisplayer(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// The result count is tracked before either view is chosen.
		activity.tracker.trackEvent(activity.trackingCategory, "scan_result_count",
                "" + activity.affectedItems.size(), 0);
		
        if (activity.affectedItems.isEmpty()) {
            activity.tracker.trackEvent(activity.trackingCategory, activity.resultAction,
                    "Clean View", 0);
            // setContentView replaces every view, so initViews must run before actionButton is
            // used.
            activity.setContentView(R.layout.hbmainview_clean);
            activity.initViews();
            activity.actionButton
                    .setText(R.string.scan_again_btn);
            return;
        } else {
            activity.tracker.trackEvent(activity.trackingCategory, activity.resultAction,
                    "Result View", 0);
            activity.setContentView(R.layout.hbscan_result_mainview);
            activity.showScanResults(activity.affectedItems.size());
        }
	}

}
