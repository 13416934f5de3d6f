package com.zenrivio.heartbleed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Probes every URL of each supported browser and edits the scanner's lists in place, leaving only
 * vulnerable URLs.
 */
final class BrowserScanTask implements Runnable {
	final BowserScanner scanner;
	
	BrowserScanTask(BowserScanner scanner){
		this.scanner = scanner;
	}
	
	@Override
	public final void run() {
		try {
		for (DeviceBrowser.SupportedBrowserEnum b : DeviceBrowser.SupportedBrowserEnum.values()) {
			if (scanner.urlsByPackage.containsKey(b.getPkgName())) {
				ArrayList<String> urlList = scanner.urlsByPackage.get(b
						.getPkgName());
				// URLs are collected and removed after the loop because removing from urlList
				// while iterating would throw ConcurrentModificationException.
				ArrayList<String> goodUrls = new ArrayList<String>();
				Iterator<String> itr = urlList.iterator();
				while (itr.hasNext()) {
					String url = itr.next();
					try {
						String req = scanner.generateRequest(b.getPkgName(), url);
						if(scanner.isVulnerable(req))
							Log.d("BowserScanner", "***bad " + url);
						else {
							Log.d("BowserScanner", "GooogDDDD " + url);
							goodUrls.add(url);
						}
					}catch(Exception ex){
						Log.e("BowserScanner", "exception ", ex);
						// A URL that could not be checked is not reported as vulnerable.
						goodUrls.add(url);
					}
				}
				
				// Only vulnerable URLs remain in the list.
				urlList.removeAll(goodUrls);
			}
		}
		}catch(Exception ex){
			Log.e("BowserScanner", "exception ", ex);
		}
	}
}
