/*
 * Scores 0xff when config.orientation equals the stored orientation, else 0; specificity is
 * 0x01000000 in the third field, just below the screen-long bit 0x02000000.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

final class OrientationMatcher extends QualifierMatcher
{
	public final int orientation;
	private static final QualifierSpecificity specificity = new QualifierSpecificity(0, 0, 0x01000000);


	public OrientationMatcher(int orientation)
	{
		super(specificity);
		this.orientation = orientation;
	}


	public final int matchScore(Configuration config, int density)
	{
		return orientation == config.orientation ? 0xff : 0;
	}
}
