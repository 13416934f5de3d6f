package com.zenrivio.attributes;

import android.content.Context;

import com.zenrivio.inflater.Inflatable;

/**
 * Inflated under AttributesManagerImpl, which calls load() when it initializes.
 */
public interface AttributesLoader extends Inflatable {
	void load(Context context);
}
