package com.zenrivio.activitydecor;

import android.view.View;
import android.view.ViewGroup;

/**
 * An activity whose window is built of layers: 0 is the content, 6 the topmost layer.
 */
public interface ActivityDecor {
	void addLayerView(int layer, View view, ViewGroup.LayoutParams params);

	View inflateLayerView(int layer, int layoutId);

	void removeLayerAllViews(int layer);

	void removeLayerView(int layer, View view);

	View setLayerView(int layer, int layoutResID);

	void setLayerView(int layer, View view);

	void setLayerView(int layer, View view, ViewGroup.LayoutParams params);
}
