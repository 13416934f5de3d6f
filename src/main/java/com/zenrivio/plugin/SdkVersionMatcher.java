/*
 * Specificity is the API level in the third field; matchScore stays at 0xff.
 */
package com.zenrivio.plugin;

final class SdkVersionMatcher extends QualifierMatcher
{
	public SdkVersionMatcher(int apiLevel)
	{
		super(new QualifierSpecificity(0, 0, apiLevel));
	}
}
