/*
 * Matches the configuration locale's language against a lowercased stored language, scoring 0xff
 * on a match and 0 on a mismatch or null locale; specificity is 0x40000 in the first field.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

import java.util.Locale;

final class LanguageMatcher extends QualifierMatcher
{
	private final String language;
	private static final QualifierSpecificity specificity = new QualifierSpecificity(0x40000, 0, 0);


	public LanguageMatcher(String language)
	{
		super(specificity);
		this.language = language.toLowerCase(Locale.ENGLISH);
	}


	public final int matchScore(Configuration config, int density)
	{
		return config.locale != null && language.equals(config.locale.getLanguage()) ?
			0xff : 0;
	}
}
