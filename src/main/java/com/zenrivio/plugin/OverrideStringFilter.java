/*
 * Answers true when a signature equals the owner's current override key, and false when either is
 * null or they differ.
 */
package com.zenrivio.plugin;

final class OverrideStringFilter implements FormattedStringsParser.Filter
{
	final ExternalStrings owner;


	OverrideStringFilter(ExternalStrings owner)
	{
		this.owner = owner;
	}


	public final boolean bypass(String signature)
	{
		return null != this.owner.overrideKey && null != signature
			&& this.owner.overrideKey.equals(signature);
	}
}
