/*
 * Scores 0xff when config.mcc equals the stored country code, else 0; its first-field bit 0x100000
 * is above those of MNC, language, region and layout direction.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

final class MccMatcher extends QualifierMatcher
{
	private final int mcc;
	private static final QualifierSpecificity specificity = new QualifierSpecificity(0x100000, 0, 0);


	public MccMatcher(int mcc)
	{
		super(specificity);
		this.mcc = mcc;
	}


	public final int matchScore(Configuration config, int density)
	{
		return mcc == config.mcc ? 0xff : 0;
	}
}
