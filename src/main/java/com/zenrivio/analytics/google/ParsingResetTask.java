/*
 * Runnable that sets the "analytics_parsing" boolean policy to false, using the context held by
 * the AnalyticsReceiver that submitted it.
 */
package com.zenrivio.analytics.google;

import com.zenrivio.wsstorage.StateManager;

final class ParsingResetTask implements Runnable {
	final AnalyticsReceiver receiver;
    ParsingResetTask(AnalyticsReceiver receiver) {
		this.receiver = receiver;
	}
	@Override
    public final void run() {
		StateManager.getInstance(receiver.context).setBooleanPolicy("analytics_parsing", false);		
	}
}
