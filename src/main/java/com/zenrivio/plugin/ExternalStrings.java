/*
 * Holds string and string-array tables built from two compiled XML resources, a base set and an
 * override set, and answers lookups from the merged base tables. Overrides are merged into the
 * base tables with mergeSparseArrays, which stores the displaced base values back in the override
 * arrays, so merging the same pair again restores the base before new overrides are applied. The
 * parsed signatures are kept as baseKey and overrideKey for the two filters to compare on the next
 * parse. All public methods are synchronized on the instance.
 */
package com.zenrivio.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.SparseArray;

import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;

class ExternalStrings
{
	private SparseArray<CharSequence> baseStrings;
	private SparseArray<CharSequence[]> baseStringArrays;
	private SparseArray<CharSequence> overrideStrings;
	private SparseArray<CharSequence[]> overrideStringArrays;
	private final Context context;
	/**
	 * String[] copies of string arrays, built on demand by getStringArrayAsStrings and cleared
	 * whenever the array tables change.
	 */
	private final SparseArray<String[]> stringArrayCache;
	String baseKey;
	String overrideKey;
	private final FormattedStringsParser.Filter baseFilter;
	private final FormattedStringsParser.Filter overrideFilter;


	public ExternalStrings(Context context)
	{
		super();
		this.baseStrings = new SparseArray<CharSequence>();
		this.baseStringArrays = new SparseArray<CharSequence[]>();
		this.overrideStrings = new SparseArray<CharSequence>();
		this.overrideStringArrays = new SparseArray<CharSequence[]>();
		this.stringArrayCache = new SparseArray<String[]>();
		this.baseKey = null;
		this.overrideKey = null;
		this.baseFilter = new BaseStringFilter(this);
		this.overrideFilter = new OverrideStringFilter(this);
		this.context = context;
	}


	// Applies the entries of holey to target and keeps the replaced values in holey,
	// so a second call with the same arrays undoes the first.
	@SuppressLint({ "NewApi" })
	private static <E> void mergeSparseArrays(SparseArray<E> target, SparseArray<E> holey)
	{
		int i, n, k;
		E item;

		for ( i = holey.size() - 1; i >= 0; --i )
		{
			k = holey.keyAt(i);
			item = holey.valueAt(i);
			n = target.indexOfKey(k);
			// Key present: the old target value is saved in holey, and a null override removes the
			// key from target instead of storing null.
			if ( n >= 0 )
			{
				holey.setValueAt(i, target.valueAt(n));
				if ( null != item ){
					target.setValueAt(n, item);
				}
				else {
					// removeAt exists only from API 11; deleting by key works on older releases.
					if ( Build.VERSION.SDK_INT >= 11 ){
						target.removeAt(n);
					}
					else {
						target.delete(k);
					}
				}
			}
			else
			{
				// Key absent: null is saved, so undoing finds a null item and removes the key
				// again.
				holey.setValueAt(i, null);
				target.put(k, item);
			}
		}
	}


	protected Resources getResources()
	{
		return this.context.getResources();
	}


	public final synchronized CharSequence getString(int id)
	{
		return this.baseStrings.get(id);
	}


	public final synchronized void loadStrings()
	{
		boolean loadBase = true;
		boolean loadOverride;
		FormattedStringsParser parser;
		FormattedStringsParser overrideParser;
		Resources res = this.getResources();

		parser = new FormattedStringsParser(context);
		XmlResourceParser xmlParser = res.getXml(R.xml.compressed_strings);
		try {
			loadBase = parser.parse(xmlParser, this.baseFilter);
		} catch(Exception e){
			loadBase = false;
			Tracer.w("ExternalStrings", "load base strings", e);
		}
		xmlParser.close();

		overrideParser = new FormattedStringsParser(context);
		xmlParser = res.getXml(R.xml.string_overrides);
		loadOverride = true;
		try {
			loadOverride = overrideParser.parse(xmlParser, this.overrideFilter);
		} catch(Exception e){
			loadOverride = false;
			Tracer.w("ExternalStrings", "load override strings", e);
		}
		xmlParser.close();

		if ( loadBase || loadOverride )
		{
			// With exactly one parse succeeding, the old overrides are first undone. For example,
			// if only the base parse succeeds, the old base is restored, replaced by the new base,
			// and the old overrides are merged over it at the end.
			if ( !loadBase || !loadOverride )
			{
				mergeSparseArrays(this.baseStrings, this.overrideStrings);
				mergeSparseArrays(this.baseStringArrays, this.overrideStringArrays);
			}

			if ( loadBase )
			{
				this.baseKey = parser.getSignature();
				this.baseStrings = parser.getStringValues();
				this.baseStringArrays = parser.getStringArrayValues();
			}

			if ( loadOverride )
			{
				this.overrideKey = overrideParser.getSignature();
				this.overrideStrings = overrideParser.getStringValues();
				this.overrideStringArrays = overrideParser.getStringArrayValues();
			}

			mergeSparseArrays(this.baseStrings, this.overrideStrings);
			mergeSparseArrays(this.baseStringArrays, this.overrideStringArrays);
			// Cached String[] copies may hold replaced values, so they are dropped.
			this.stringArrayCache.clear();
		}
	}


	public final synchronized CharSequence[] getStringArray(int id)
	{
		return this.baseStringArrays.get(id);
	}


	/**
	 * Unlike loadStrings, passes no filter and uses the parser's tables even when parse throws, so
	 * the overrides become whatever was collected before returning or throwing.
	 */
	public final synchronized void reloadOverrides()
	{
		FormattedStringsParser parser;
		Resources res = this.getResources();

		parser = new FormattedStringsParser(context);
		XmlResourceParser xmlParser = res.getXml(R.xml.string_overrides);
		try {
			parser.parse(xmlParser, null);
		} catch(Exception e){
			Tracer.w("ExternalStrings", "onExternalAssetsChanged()", e);
		}
		xmlParser.close();

		// The current overrides are undone first so the base values are intact before the new set
		// is merged.
		mergeSparseArrays(this.baseStrings, this.overrideStrings);
		mergeSparseArrays(this.baseStringArrays, this.overrideStringArrays);

		this.overrideKey = parser.getSignature();
		this.overrideStrings = parser.getStringValues();
		this.overrideStringArrays = parser.getStringArrayValues();

		mergeSparseArrays(this.baseStrings, this.overrideStrings);
		mergeSparseArrays(this.baseStringArrays, this.overrideStringArrays);
		this.stringArrayCache.clear();
	}


	/**
	 * A cache hit returns the same array instance to every caller; an unknown id returns null and
	 * is not cached.
	 */
	public final synchronized String[] getStringArrayAsStrings(int id)
	{
		String[] array = this.stringArrayCache.get(id);
		if ( null != array ){
			return array;
		}
		CharSequence[] stringArray = this.baseStringArrays.get(id);
		if ( null == stringArray ){
			return null;
		}
		array = new String[stringArray.length];
		int i = 0;
		for ( CharSequence cs : stringArray )
		{
			array[i++] = cs.toString();
		}
		this.stringArrayCache.put(id, array);
		return array;
	}


	public final synchronized void clearCache()
	{
		this.stringArrayCache.clear();
	}
}
