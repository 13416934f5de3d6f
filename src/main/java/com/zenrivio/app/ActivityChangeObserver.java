/*
 * Turns each change notification into a RemoveLayerViewsTask run through the activity's
 * runOnUiThread, so view removal happens on the UI thread.
 */
package com.zenrivio.app;

import com.zenrivio.utils.ChangeObserver;

final class ActivityChangeObserver
implements ChangeObserver {

	final BaseActivity activity;

	ActivityChangeObserver(BaseActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.utils.ChangeObserver#onChanged()
	 */
	@Override
	public final void onChanged() {
		activity.runOnUiThread(new RemoveLayerViewsTask(this));
	}

};
