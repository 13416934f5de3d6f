/*
 * Scores 0xff when the screen height in dp is at least the stored value, else 0; larger heights
 * give a larger second specificity field.
 */
package com.zenrivio.plugin;

import android.annotation.TargetApi;
import android.content.res.Configuration;

@TargetApi(13)
final class ScreenHeightMatcher extends QualifierMatcher
{
	private final int heightDp;


	public ScreenHeightMatcher(int heightDp)
	{
		super(new QualifierSpecificity(0, heightDp, 0));
		this.heightDp = heightDp;
	}


	public final int matchScore(Configuration config, int density)
	{
		return this.heightDp <= config.screenHeightDp ? 0xff : 0;
	}
}
