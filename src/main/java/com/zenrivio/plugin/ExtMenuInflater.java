/*
 * Wraps a MenuInflater so a menu is first built normally, and then the title and condensed title
 * of its items are replaced with text from the application context's Resources. Inflation is
 * delegated to the wrapped inflater. Afterwards the same menu XML is walked again with a pull
 * parser, and each item tag's attributes are resolved against a library styleable. Menu items
 * whose ids match are then retitled. Any failure in this second pass is logged and leaves the
 * normally inflated menu as it is.
 */
package com.zenrivio.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;

import org.xmlpull.v1.XmlPullParser;

final class ExtMenuInflater extends MenuInflater
{
	private final Context context;
	private final MenuInflater inflater;

	private ExtMenuInflater( Context context, MenuInflater inflater ){
		super(context);

		this.inflater = inflater;
		this.context = context.getApplicationContext();
	}

	public final static MenuInflater wrap( Context context, MenuInflater inflater ){
		return new ExtMenuInflater(context, inflater);
	}

	/*
	 * @see android.view.MenuInflater#inflate(int, android.view.Menu)
	 */
	@Override
	public final void inflate( int menuRes, Menu menu ){
		// Standard inflation must run first so findItem below can locate items by id; the second
		// pass only changes titles of items that already exist.
		inflater.inflate(menuRes, menu);

		XmlResourceParser parser = null;
		try {
			final Resources resources = context.getResources();
			parser = resources.getLayout(menuRes);
			final AttributeSet attrs = Xml.asAttributeSet(parser);

			int eventType = parser.getEventType();
			while( XmlPullParser.END_DOCUMENT != eventType ){
				if( XmlPullParser.START_TAG == eventType && parser.getName().equals("item") ){
					// Indexes 0, 1 and 2 are read as the item id, the title and the condensed
					// title, in the order of R.styleable.MenuItem; 0 means the attribute is absent
					// or not a reference.
					final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
					final int itemId = array.getResourceId(0, 0);
					final int titleId = array.getResourceId(1, 0);
					final int condensedTitleId = array.getResourceId(2, 0);
					array.recycle();

					// Items without an id, or with neither title reference, are skipped; a title
					// alone or a condensed title alone is enough.
					if( itemId != 0 && (titleId != 0 || condensedTitleId != 0) ){
						final MenuItem item = menu.findItem(itemId);
						if( item != null ){
							if( titleId != 0 ){
								item.setTitle(resources.getText(titleId));
							}
							if( condensedTitleId != 0 ){
								item.setTitleCondensed(resources.getText(condensedTitleId));
							}
						}
					}
				}

				eventType = parser.next();
			}
		}
		catch( Exception e ){
			if( Tracer.isLoggable("ExtMenuInflater", Log.WARN))
			{
				Tracer.w("ExtMenuInflater", "reviseMenu(0x" + Integer.toHexString(menuRes) + ")", e);
			}
		}
		finally {
			// The parser comes from getLayout and is closed here on both the success path and the
			// failure path.
			if( parser != null ){
				parser.close();
			}
		}
	}
}
