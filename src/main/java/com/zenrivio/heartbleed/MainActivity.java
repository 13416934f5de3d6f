package com.zenrivio.heartbleed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.analytics.google.EasyTracker;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.ArrayList;

/**
 * The scan screens: the start screen with the scan button, the progress screen while
 * DetectionTask runs, then the clean screen or the list of affected items.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	final ArrayList<HeartBleedDetector.SSLInfo> affectedItems = new ArrayList<HeartBleedDetector.SSLInfo>();
	int totalItemCount = 0;
	ProgressBar progressBar;
	TextView scanItemText;
	TextView scanCountText;
	TextView actionButton;
	final EasyTracker tracker = EasyTracker.getTracker();
	final String trackingCategory = "HeartBleed";
	final String resultAction = "scan_result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hbscanviewmainview);
		initViews();
	}

	/**
	 * Binds the views of the current layout; each layout holds only some of them.
	 */
	void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.scanprogress);
		scanItemText = (TextView) findViewById(R.id.appName);
		scanCountText = (TextView) findViewById(R.id.percentDone);
		actionButton = (TextView) findViewById(R.id.scan_again_btn);
		for (int id : new int[] { R.id.btn_scan, R.id.scan_again_btn, R.id.bannerMessageBtn,
				R.id.bannerMessagelearnmore }) {
			final View view = findViewById(id);
			if (view != null) {
				view.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bannerMessageBtn) {
			new CampaignItemClickListener(this).onItemClick(null, v, 0, 0);
		} else if (v.getId() == R.id.bannerMessagelearnmore) {
			openUrl(getString(R.string.learn_more_url));
		} else {
			affectedItems.clear();
			setContentView(R.layout.hbmainview);
			initViews();
			BackgroundWorker.submit(new DetectionTask(this));
		}
	}

	void showScanResults(int count) {
		initViews();
		((TextView) findViewById(R.id.riskbanner)).setText(getString(
				count == 1 ? R.string.scan_issue_found : R.string.scan_issues_found, count));
		final ListView list = (ListView) findViewById(R.id.scanResultlist);
		list.setAdapter(new ScanResultAdapter(this, affectedItems));
		list.setOnItemClickListener(new CampaignItemClickListener(this));
	}

	void openUrl(String url) {
		CommonPhoneUtils.openURL(this, url);
	}
}
