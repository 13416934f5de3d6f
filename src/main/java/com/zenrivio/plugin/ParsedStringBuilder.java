/*
 * Accumulates one string or string-array resource while FormattedStringsParser walks the XML, and
 * on emit stores it in the parser's tables under the id resolved through valuesAider. A string
 * follows start, append, emit; an array follows startArray, then startItem, append and emit per
 * item, then one more emit. Text with html="true" goes through Html.fromHtml.
 */
package com.zenrivio.plugin;

import android.text.Html;
import android.util.AttributeSet;

import java.util.ArrayList;

final class ParsedStringBuilder
{
	private StringBuffer text;
	private boolean html;
	private boolean arrayStarted;
	private ArrayList<CharSequence> items;
	private int resId;
	final FormattedStringsParser parser;


	ParsedStringBuilder(FormattedStringsParser owner)
	{
		this.parser = owner;
		this.text = new StringBuffer(1024);
	}


	public final void emit()
	{
		CharSequence[] array;

		if ( null == this.items )
		{
			this.parser.stringValues.put(this.resId, this.html ?
				Html.fromHtml(this.text.toString()) :
				this.text.toString());
		}
		else
		{
			// arrayStarted is true only after an item was emitted and before the next startItem,
			// so an emit at that point stores the collected items as the array.
			if ( this.arrayStarted )
			{
				array = new CharSequence[this.items.size()];
				array = this.items.toArray(array);
				this.parser.stringArrayValues.put(this.resId, array);
			}
			else
			{
				CharSequence item = this.html ? Html.fromHtml(this.text.toString()) :
					this.text.toString();
				this.items.add(item);
				this.arrayStarted = true;
			}
		}
	}


	public final void start(AttributeSet attrs)
	{
		String name = attrs.getAttributeValue(null, "name");
		this.resId = this.parser.valuesAider.getIdentifier(name, "string");
		this.html = attrs.getAttributeBooleanValue(null, "html", false);
		this.text.setLength(0);
		this.items = null;
	}


	public final void append(String text)
	{
		this.text.append(text);
	}


	public final void startArray(AttributeSet attrs)
	{
		String name = attrs.getAttributeValue(null, "name");
		this.resId = this.parser.valuesAider.getIdentifier(name, "array");
		this.items = new ArrayList<CharSequence>();
	}


	public final void startItem(AttributeSet attrs)
	{
		this.html = attrs.getAttributeBooleanValue(null, "html", false);
		this.text.setLength(0);
		this.arrayStarted = false;
	}
}
