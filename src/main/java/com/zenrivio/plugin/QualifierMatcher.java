/*
 * Base qualifier carrying a specificity, with a matchScore of 0xff for every configuration that
 * subclasses narrow.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;

class QualifierMatcher
{
	protected final QualifierSpecificity spec;


	public QualifierMatcher(QualifierSpecificity spec)
	{
		super();
		this.spec = spec;
	}


	public int matchScore(Configuration config, int density)
	{
		return 0xff;
	}
}
