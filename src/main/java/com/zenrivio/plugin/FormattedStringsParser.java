/*
 * Reads a plugin strings XML document into sparse arrays keyed by resource ids from
 * ResourceIdLookup. parse finds the root resources element, reads its signature and lets the
 * Filter skip the document. It then walks the children, handing each start tag, text run and end
 * tag to a ParsedStringBuilder, which stores finished strings and string arrays. The maps are
 * never cleared, so several parse calls merge their results, with a later value replacing an
 * earlier one that has the same id.
 */
package com.zenrivio.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class FormattedStringsParser {
	final SparseArray<CharSequence> stringValues;
	final SparseArray<CharSequence[]> stringArrayValues;
	final ResourceIdLookup valuesAider;

	private String signature;

	public FormattedStringsParser(Context context) {
		stringValues = new SparseArray<CharSequence>();
		stringArrayValues = new SparseArray<CharSequence[]>();
		signature = null;
		valuesAider = new ResourceIdLookup(context);
	}

	/**
	 * @return the values
	 */
	public final SparseArray<CharSequence> getStringValues() {
		return stringValues;
	}

	static public interface Filter {
		boolean bypass(String signature);
	}

	/**
	 * Returns false when the filter bypasses the document, having read only the signature, and
	 * returns true after the closing resources tag. A document with no start tag falls through to
	 * the END_DOCUMENT case and throws.
	 */
	public final boolean parse(XmlPullParser parser, Filter filterOut) throws IOException, XmlPullParserException {
		// The attribute set follows the parser, so attributes are read while the parser sits on
		// the matching start tag.
		AttributeSet xml = Xml.asAttributeSet(parser);
		int type = parser.getEventType();

		while (XmlPullParser.END_DOCUMENT != type) {
			if (XmlPullParser.START_TAG != type) {
				type = parser.next();
				continue;
			}

			String name = parser.getName();
			if (!name.equals("resources")) {
				throw new RuntimeException("Expecting resources, got " + parser.getName());
			}

			signature = xml.getAttributeValue(null, "signature");
			if (null != filterOut && filterOut.bypass(signature)) {
				return false;
			}

			type = parser.next();
			break;
		}

		ParsedStringBuilder action = new ParsedStringBuilder();

		boolean done = false;

		while (!done) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tag = parser.getName();

				if (tag.equals("string")) {
					action.start(xml);
				} else if (tag.equals("item")) {
					action.startItem(xml);
				} else if (tag.equals("string-array")) {
					action.startArray(xml);
				} else {
					throw new RuntimeException("Unexpected tag, got " + tag);
				}

				break;
			case XmlPullParser.TEXT:
				action.append(parser.getText());
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("resources")) {
					done = true;
					break;
				}

				// Every other end tag, whether string, item or string-array, finishes the element
				// the builder has open.
				action.emit();
				break;
			case XmlPullParser.END_DOCUMENT:
				throw new RuntimeException("Unexpected end of document");
			}

			type = parser.next();
		}

		return true;
	}

	/**
	 * @return the values
	 */
	public final SparseArray<CharSequence[]> getStringArrayValues() {
		return stringArrayValues;
	}

	/**
	 * @return the signature
	 */
	public final String getSignature() {
		return signature;
	}

	/**
	 * Collects the text of string, string-array and item elements.
	 */
	private final class ParsedStringBuilder {
		/**
		 * Zero means there is no named target, so nothing is stored for the element.
		 */
		private int id;
		private String name;
		private boolean needStrip;
		private boolean inArray;
		private boolean inItem;

		private final StringBuilder builder;
		private final ArrayList<CharSequence> array;

		public ParsedStringBuilder() {
			id = 0;
			needStrip = false;
			inArray = false;
			inItem = false;
			builder = new StringBuilder(256);
			array = new ArrayList<CharSequence>();
		}

		public final void append(String text) {
			if (null != builder && !TextUtils.isEmpty(text)) {
				builder.append(text);
			}
		}

		public final void start(AttributeSet xml) {
			id = 0;
			inArray = false;
			inItem = false;
			builder.setLength(0);

			name = xml.getAttributeValue(null, "name");
			if (TextUtils.isEmpty(name)) {
				return;
			}

			// stripwhitespace defaults to true, so values are trimmed unless the attribute is set
			// to false.
			needStrip = xml.getAttributeBooleanValue(null, "stripwhitespace", true);

			id = valuesAider.getIdentifier(name, "string");
		}

		// called on every end tag inside <resources>
		public final void emit() {
			// For <string-array name="x"><item>a</item><item> b </item></string-array>, each
			// </item> adds a and then the trimmed b to array. Then </string-array>, with inItem
			// already false, stores {a, b} under the array id of x.
			if (inItem) {
				inItem = false;
				emitItem();
			} else if (inArray) {
				inArray = false;
				emitArray();
			} else if (0 != id) {
				String value = builder.toString();
				// An empty string element is not stored, unlike an empty array item.
				if (!TextUtils.isEmpty(value)) {
					stringValues.put(id, needStrip ? value.trim() : value);
				}
			}
		}

		public final void startArray(AttributeSet xml) {
			id = 0;
			inArray = true;
			inItem = false;

			name = xml.getAttributeValue(null, "name");
			if (!TextUtils.isEmpty(name)) {
				id = valuesAider.getIdentifier(name, "array");
			}

			builder.setLength(0);
			array.clear();
		}

		public final void startItem(AttributeSet xml) {
			inItem = true;

			// Clearing here also drops the whitespace text between items; when id is zero the item
			// is discarded anyway.
			if (0 != id) {
				builder.setLength(0);
			}

			needStrip = xml.getAttributeBooleanValue(null, "stripwhitespace", true);

		}

		public final void emitArray() {
			if (0 != id && array.size() > 0) {
				stringArrayValues.put(id, array.toArray(new CharSequence[array.size()]));
			}
		}

		public final void emitItem() {
			// we must save value even if it's null or
			// empty
			if (0 != id) {
				String value = builder.toString();
				array.add(needStrip ? value.trim() : value);
			}
		}

	}

}
