package com.zenrivio.activitydecor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.resources.R;

/**
 * Fills the layer containers of the activity_decor layout that the activity has set.
 */
public class ActivityDecorHelper implements ActivityDecor {
	/**
	 * The containers by layer: content, top, bottom, left and right banners, overlay, topmost.
	 */
	private static final int[] LAYER_IDS = { R.id.contentLayer, R.id.topBannerLayer,
			R.id.bottomBannerLayer, R.id.leftBannerLayer, R.id.rightBannerLayer,
			R.id.overlayLayer, R.id.topmostLayer };

	private final Activity activity;
	private final ViewGroup[] layers = new ViewGroup[LAYER_IDS.length];

	public ActivityDecorHelper(Activity activity) {
		this.activity = activity;
		for (int i = 0; i < LAYER_IDS.length; ++i) {
			layers[i] = (ViewGroup) activity.findViewById(LAYER_IDS[i]);
		}
	}

	@Override
	public void addLayerView(int layer, View view, ViewGroup.LayoutParams params) {
		if (null == params) {
			layers[layer].addView(view);
		} else {
			layers[layer].addView(view, params);
		}
	}

	@Override
	public View inflateLayerView(int layer, int layoutId) {
		return activity.getLayoutInflater().inflate(layoutId, layers[layer]);
	}

	@Override
	public void removeLayerAllViews(int layer) {
		layers[layer].removeAllViews();
	}

	@Override
	public void removeLayerView(int layer, View view) {
		layers[layer].removeView(view);
	}

	@Override
	public View setLayerView(int layer, int layoutResID) {
		layers[layer].removeAllViews();
		return inflateLayerView(layer, layoutResID);
	}

	@Override
	public void setLayerView(int layer, View view) {
		setLayerView(layer, view, null);
	}

	@Override
	public void setLayerView(int layer, View view, ViewGroup.LayoutParams params) {
		layers[layer].removeAllViews();
		addLayerView(layer, view, params);
	}
}
