/*
 * Reads a values XML document of color elements and passes each parsed color to the Aider, under
 * the id resolved from the color's name. The root must be resources, and its only allowed children
 * are color elements. Any other tag, or a document that ends before </resources>, throws.
 */
package com.zenrivio.plugin;

import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class ValuesParser {
	public interface Aider {
		int getIdentifier(String name, String typeName);

		void saveValue(int id, int value);
	}

	private final Aider aider;

	public ValuesParser(ValuesParser.Aider aider) {
		this.aider = aider;
	}

	public final void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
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

			type = parser.next();
			break;
		}

		String name;
		int id = 0;
		StringBuffer buffer = new StringBuffer(8);
		boolean done = false;

		while (!done) {
			switch (type) {
			case XmlPullParser.START_TAG:
				name = parser.getName();

				if (name.equals("color")) {
					name = xml.getAttributeValue(null, "name");
					// When the resolved id is zero, nothing is saved for this color.
					id = aider.getIdentifier(name, "color");
				} else {
					throw new RuntimeException("Unexpected tag, got " + name);
				}

				// The buffer is reset for each color so that text from an earlier element does not
				// carry over.
				buffer.setLength(0);
				break;
			case XmlPullParser.TEXT:
				buffer.append(parser.getText());
				break;
			case XmlPullParser.END_TAG:
				name = parser.getName();
				if (name.equals("resources")) {
					done = true;
					break;
				}

				if (0 != id) {
					// The text is used untrimmed, so the color must be written with no surrounding
					// whitespace.
					aider.saveValue(id, saveColor(buffer.toString()));
				}

				break;
			case XmlPullParser.END_DOCUMENT:
				throw new RuntimeException("Unexpected end of document");
			}

			type = parser.next();
		}
	}

	/**
	 * Parses a color written as #RGB, #ARGB, #RRGGBB or #AARRGGBB.
	 */
	private static int saveColor(String colorRGB) {
		// Alpha stays 255 for the #RGB and #RRGGBB forms, which carry none.
		int a = 255, r, g, b;

		switch (colorRGB.length()) {
		case 4:

			// Multiplying a single hex digit by 17 doubles it: #F0A gives r = 15*17 = 255, g = 0
			// and b = 10*17 = 170.
			r = Character.digit(colorRGB.charAt(1), 16) * 17;
			g = Character.digit(colorRGB.charAt(2), 16) * 17;
			b = Character.digit(colorRGB.charAt(3), 16) * 17;

			break;
		case 5:

			a = Character.digit(colorRGB.charAt(1), 16) * 17;
			r = Character.digit(colorRGB.charAt(2), 16) * 17;
			g = Character.digit(colorRGB.charAt(3), 16) * 17;
			b = Character.digit(colorRGB.charAt(4), 16) * 17;

			break;
		case 7:

			r = Character.digit(colorRGB.charAt(1), 16) * 16 + Character.digit(colorRGB.charAt(2), 16);
			g = Character.digit(colorRGB.charAt(3), 16) * 16 + Character.digit(colorRGB.charAt(4), 16);
			b = Character.digit(colorRGB.charAt(5), 16) * 16 + Character.digit(colorRGB.charAt(6), 16);

			break;
		case 9:

			// Two digits form one byte: #80FF0000 gives a = 8*16 + 0 = 128, r = 255, g = 0 and b =
			// 0.
			a = Character.digit(colorRGB.charAt(1), 16) * 16 + Character.digit(colorRGB.charAt(2), 16);
			r = Character.digit(colorRGB.charAt(3), 16) * 16 + Character.digit(colorRGB.charAt(4), 16);
			g = Character.digit(colorRGB.charAt(5), 16) * 16 + Character.digit(colorRGB.charAt(6), 16);
			b = Character.digit(colorRGB.charAt(7), 16) * 16 + Character.digit(colorRGB.charAt(8), 16);

			break;
		default:

			// Any other length is rejected, such as #FFFF or a color name like red.
			throw new NumberFormatException("Invalid color: \"" + colorRGB + '"');
		}

		return Color.argb(a, r, g, b);
	}

}
