/*
 * Runs when the page-loading progress dialog is cancelled: dismisses it, stops any load and clears
 * the activity's WebView reference, then finishes the activity.
 */
package com.zenrivio.help;

import android.content.DialogInterface;

final class StopLoadingOnCancelListener implements DialogInterface.OnCancelListener {
	final OnlineHelpWebClient webClient;

	StopLoadingOnCancelListener(OnlineHelpWebClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		if (this.webClient.activity.mWebView != null) {
			this.webClient.activity.mWebView.stopLoading();
			this.webClient.activity.mWebView = null;
		}
		this.webClient.activity.finish();
	}
}
