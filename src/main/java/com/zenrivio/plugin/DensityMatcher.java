/*
 * Scores a density qualifier at 0xff for an exact density match, 3 when the stored density is
 * higher than the requested one, and 1 when lower.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

final class DensityMatcher extends QualifierMatcher
{
	final int density;
	public static final DensityMatcher DEFAULT = new DensityMatcher();


	private DensityMatcher()
	{
		super(new QualifierSpecificity(0, 0, 0x9F000));
		this.density = 160;
	}


	public DensityMatcher(int density)
	{
		// Density fills the third specificity field shifted left 12 bits, e.g. 240 gives 240 << 12
		// = 0xF0000.
		super(new QualifierSpecificity(0, 0, density << 12));
		this.density = density;
	}


	public final int matchScore(Configuration config, int density)
	{
		return this.density == density ? 0xff : this.density > density ? 3 : 1;
	}
}
