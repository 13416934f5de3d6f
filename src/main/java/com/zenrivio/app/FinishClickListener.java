/*
 * Click listener that calls finish on the given SecurityReportFragment, whichever view was
 * clicked.
 */
package com.zenrivio.app;

import android.view.View;

final class FinishClickListener
implements View.OnClickListener {

	final SecurityReportFragment fragment;

	FinishClickListener(SecurityReportFragment f) {
		fragment = f;
	}

	@Override
	public final void onClick(View v) {
		fragment.finish();
	}

};
