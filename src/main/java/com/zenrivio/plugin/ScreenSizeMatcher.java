/*
 * Scores 0xff when the configuration's screen size class is at least the stored size, else 0.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

final class ScreenSizeMatcher extends QualifierMatcher
{
	public static final ScreenSizeMatcher DEFAULT = new ScreenSizeMatcher();
	public final int size;


	private ScreenSizeMatcher()
	{
		super(new QualifierSpecificity(0, 0, 0x08000000));
		this.size = 2;
	}


	public ScreenSizeMatcher(int size)
	{
		// Sizes of 2 and up are bumped by one before shifting, so an explicit size 2 gives 3<<26 =
		// 0x0C000000, above DEFAULT's 2<<26 = 0x08000000, though both hold size 2.
		super(new QualifierSpecificity(0, 0, (size < 2 ? size : size + 1) << 26));
		this.size = size;
	}


	public final int matchScore(Configuration config, int density)
	{
		return this.size <= (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ? 0xff : 0;
	}
}
