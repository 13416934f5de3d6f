package com.zenrivio.help;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.resources.R;

/**
 * Drives the progress dialog and anchor scrolling for the help WebView and reports load errors.
 */
final class OnlineHelpWebClient extends WebViewClient {
	final OnlineHelp activity;

	OnlineHelpWebClient(OnlineHelp help) {
		this.activity = help;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// While a navigated URL is pending, finishes of other URLs are intermediate loads and are
		// ignored.
		if (activity.pendingUrl != null) {
			if (!url.contentEquals(activity.pendingUrl)) {
				return;
			}// this means this is partial load AND we should wait for final
				// page loading
		}
		activity.pendingUrl = null;
		if (activity.mAnchor != null && activity.mWebView != null) {
			// The flag is static. The first finish reloads with the anchor and keeps the progress
			// dialog up; the anchor load's finish resets the flag and lets it be dismissed.
			if (!OnlineHelp.anchorApplied) {
				activity.mWebView.loadUrl(url + activity.mAnchor);
				OnlineHelp.anchorApplied = true;
				/* Do not dismiss progress here, will do it after anchor again load done. */
				return;
			} else {
				// anchor already applied; reset for the next load
				OnlineHelp.anchorApplied = false;
			}
		}
		if (activity.progressDialog != null) {
			try {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			} catch (Exception ex) {
				// if crash,we don't want to do anything..
			}
		}
	}

	@Override
	public final void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		try {
			// Only one progress dialog at a time; cancelling it stops the load and finishes the
			// activity.
			if (activity.progressDialog == null
					|| !activity.progressDialog.isShowing()) {
				activity.progressDialog = ProgressDialog.show(
						activity, "", activity.getString(R.string.help_wait), true, true,
						new StopLoadingOnCancelListener(this));
				activity.progressDialog.setCanceledOnTouchOutside(false);
			}
		} catch (Exception ex) {
			// failing to show the progress dialog does not stop the page load
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		// Load errors leave the activity open.
		activity.showAlert(R.string.help_error_title, R.string.help_error_text,false);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning the default result lets the WebView load the URL itself; onPageFinished waits
		// for this URL.
		activity.pendingUrl = url;
		return super.shouldOverrideUrlLoading(view, url);
	}

}
