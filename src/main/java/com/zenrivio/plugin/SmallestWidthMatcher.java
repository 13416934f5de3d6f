/*
 * Scores 0xff when the smallest screen width in dp is at least the stored value, else 0; that
 * value is used directly as the first, most significant specificity field.
 */
package com.zenrivio.plugin;

import android.annotation.TargetApi;
import android.content.res.Configuration;

@TargetApi(13)
final class SmallestWidthMatcher extends QualifierMatcher
{
	private final int smallestWidthDp;


	public SmallestWidthMatcher(int smallestWidthDp)
	{
		super(new QualifierSpecificity(smallestWidthDp, 0, 0));
		this.smallestWidthDp = smallestWidthDp;
	}


	public final int matchScore(Configuration config, int density)
	{
		return config.smallestScreenWidthDp >= this.smallestWidthDp ? 0xff : 0;
	}
}
