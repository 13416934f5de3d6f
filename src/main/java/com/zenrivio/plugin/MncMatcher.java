/*
 * Scores 0xff when config.mnc equals the stored network code, else 0; its first-field bit 0x80000
 * sits just below the MCC one.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

final class MncMatcher extends QualifierMatcher
{
	private final int mnc;
	private static final QualifierSpecificity specificity = new QualifierSpecificity(0x80000, 0, 0);


	public MncMatcher(int mnc)
	{
		super(specificity);
		this.mnc = mnc;
	}


	public final int matchScore(Configuration config, int density)
	{
		return mnc == config.mnc ? 0xff : 0;
	}
}
