/*
 * Answers true when a signature equals the owner's current base key, and false when either is null
 * or they differ.
 */
package com.zenrivio.plugin;

final class BaseStringFilter implements FormattedStringsParser.Filter
{
	final ExternalStrings owner;


	BaseStringFilter(ExternalStrings owner)
	{
		this.owner = owner;
	}


	public final boolean bypass(String signature)
	{
		return null != this.owner.baseKey && null != signature
			&& this.owner.baseKey.equals(signature);
	}
}
