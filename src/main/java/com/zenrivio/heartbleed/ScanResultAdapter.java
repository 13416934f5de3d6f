package com.zenrivio.heartbleed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.resources.R;

import java.util.List;

/**
 * One listitem row per affected item: its icon and name. The system library's row (the one
 * DetectionTask names by the OS version) tells which flag it has.
 */
final class ScanResultAdapter extends ArrayAdapter<HeartBleedDetector.SSLInfo> {

	ScanResultAdapter(Context context, List<HeartBleedDetector.SSLInfo> items) {
		super(context, R.layout.listitem, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.listitem, parent, false);
		final HeartBleedDetector.SSLInfo info = getItem(position);
		((ImageView) row.findViewById(R.id.imageId)).setImageDrawable(info.mIcon);
		final String name;
		if (" ".equals(info.mPackageName)) {
			name = getContext().getString(info.mIsHeartBeatEnabled ? R.string.heartbleed_enabled_os
					: R.string.heartbleed_disabled_infected_ssl_os, info.mAppName);
		} else {
			name = info.mAppName;
		}
		((TextView) row.findViewById(R.id.appNameID)).setText(name);
		return row;
	}
}
