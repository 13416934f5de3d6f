/*
 * ViewGroup whose overridden addView calls drop the child, whose layout does nothing, and which
 * ignores any layout params given to it, so it stays an empty container.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class NoLayoutViewGroup extends ViewGroup {
	public NoLayoutViewGroup(Context context) {
		super(context);
	}

	@Override
	public final void addView(View child) {
	}

	@Override
	public final void addView(View child, int index, LayoutParams params) {
	}

	@Override
	public final void addView(View child, LayoutParams params) {
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public final void setLayoutParams(LayoutParams params) {
	}
}
