/*
 * Scores 0xff when the long-screen bits of config.screenLayout equal the stored value, else 0, so
 * that value is expected already masked; specificity is 0x02000000 in the third field.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

final class ScreenLongMatcher extends QualifierMatcher
{
	private static final QualifierSpecificity specificity = new QualifierSpecificity(0, 0, 0x02000000);
	public final int screenLong;


	public ScreenLongMatcher(int screenLong)
	{
		super(specificity);
		this.screenLong = screenLong;
	}


	public final int matchScore(Configuration config, int density)
	{
		return screenLong == (config.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) ?
			0xff : 0;
	}
}
