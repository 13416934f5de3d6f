package com.zenrivio.heartbleed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Browser;

import com.zenrivio.debug.Tracer;

import java.util.ArrayList;

/**
 * The browsers whose history can be read, and the reading itself.
 */
public class DeviceBrowser {

	public enum SupportedBrowserEnum {
		STOCK_BROWSER("com.android.browser", Browser.BOOKMARKS_URI),
		CHROME("com.android.chrome", Uri.parse("content://com.android.chrome.browser/bookmarks"));

		private final String pkgName;
		private final Uri historyUri;

		SupportedBrowserEnum(String pkgName, Uri historyUri) {
			this.pkgName = pkgName;
			this.historyUri = historyUri;
		}

		public String getPkgName() {
			return pkgName;
		}
	}

	/**
	 * The visited (not bookmarked) URLs of one browser; empty when the browser's history provider is
	 * missing or refuses the query.
	 */
	static ArrayList<String> getHistoryUrls(Context context, SupportedBrowserEnum browser) {
		final ArrayList<String> urls = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(browser.historyUri,
					new String[] { Browser.BookmarkColumns.URL }, Browser.BookmarkColumns.BOOKMARK + " = ?",
					new String[] { "0" }, null);
			while (cursor != null && cursor.moveToNext()) {
				urls.add(cursor.getString(0));
			}
		} catch (SecurityException e) {
			Tracer.w("DeviceBrowser", "no access to " + browser.getPkgName(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return urls;
	}
}
