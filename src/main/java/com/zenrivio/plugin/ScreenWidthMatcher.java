/*
 * Scores 0xff when the screen width in dp is at least the stored width, else 0; the width shifted
 * left 16 forms the second specificity field, e.g. 320 dp gives 0x1400000.
 */
package com.zenrivio.plugin;

import android.annotation.TargetApi;
import android.content.res.Configuration;

@TargetApi(13)
final class ScreenWidthMatcher extends QualifierMatcher
{
	private final int widthDp;


	public ScreenWidthMatcher(int width)
	{
		super(new QualifierSpecificity(0, width << 16, 0));
		this.widthDp = width;
	}


	public final int matchScore(Configuration config, int densityDp)
	{
		return config.screenWidthDp >= this.widthDp ? 0xff : 0;
	}
}
