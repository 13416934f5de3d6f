/*
 * Matches the configuration locale's country against an uppercased stored country, scoring 0xff on
 * a match and 0 on a mismatch or null locale; specificity 0x20000 sits between language and layout
 * direction.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

import java.util.Locale;

final class RegionMatcher extends QualifierMatcher
{
	private final String country;
	private static final QualifierSpecificity specificity = new QualifierSpecificity(0x20000, 0, 0);


	public RegionMatcher(String country)
	{
		super(specificity);
		this.country = country.toUpperCase(Locale.ENGLISH);
	}


	public final int matchScore(Configuration config, int density)
	{
		return config.locale != null && country.equals(config.locale.getCountry()) ?
			0xff : 0;
	}
}
