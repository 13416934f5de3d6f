/*
 * Inflater factory that replaces each "fragment" tag with an empty FrameLayout built from the
 * tag's attributes.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

final class FragmentTagFactory implements LayoutInflater.Factory {
	private FragmentTagFactory() {
	}

	FragmentTagFactory(byte b) {
		this();
	}

	@Override
	public final View onCreateView(String name, Context context, AttributeSet attrs) {
		View view = null;
		if("fragment".equals(name)) {
			view = new FrameLayout(context, attrs);
		}
		// Returning null for other names lets LayoutInflater create those views its usual way.
		return view;
	}
}
