/*
 * Scores 0xff when the layout-direction bits of config.screenLayout equal the stored value, else
 * 0, so the stored value must already be masked with SCREENLAYOUT_LAYOUTDIR_MASK; specificity is
 * 0x10000 in the first field.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

final class LayoutDirectionMatcher extends QualifierMatcher
{
	private static final QualifierSpecificity specificity = new QualifierSpecificity(0x10000, 0, 0);
	private final int layoutDirection;


	public LayoutDirectionMatcher(final int layoutDirection)
	{
		super(specificity);
		this.layoutDirection = layoutDirection;
	}


	public final int matchScore(final Configuration config, final int density)
	{
		return this.layoutDirection == (config.screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) ?
			0xff : 0;
	}
}
