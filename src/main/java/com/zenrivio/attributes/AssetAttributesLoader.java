/*
 * Imports every file in the APK's attributes asset folder into java.util.prefs through
 * Preferences.importPreferences, one file at a time. Failures are logged as warnings and never
 * thrown. A bad file is skipped and the loop goes on to the next one, while a failure to list the
 * folder ends the load.
 */
package com.zenrivio.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.debug.Tracer;

import java.io.File;
import java.io.InputStream;
import java.util.prefs.Preferences;

/**
 * Loads a bunch of predefined attributes from APK.
 * (/assets/attributes)
 *  
 * @see AttributesManagerImpl
  */

public class AssetAttributesLoader
  implements AttributesLoader {
  /**
   * Neither argument is used or kept.
   */
  public AssetAttributesLoader(Context context, AttributeSet attrs) {
    // Empty
  };

  /**
   * Loads preferences from the APK assets.
   */
  @Override
  public void load(Context context) {
    try {
      final String entries[] = context.getAssets().list("attributes");
      final StringBuffer sb = new StringBuffer();
      for (String entry : entries) {
        // The buffer is reused, so it is emptied before each path is built, e.g. entry prefs.xml
        // becomes attributes/prefs.xml.
        sb.setLength(0);
        sb.append("attributes");
        sb.append(File.separatorChar);
        sb.append(entry);
        final String filename = sb.toString();
        try {
          final InputStream is = context.getAssets().open(filename);
          try {
            Preferences.importPreferences(is);
          } catch (Exception e) {
            if (Tracer.isLoggable("AssetAttributesLoader", Log.WARN))
              Tracer.w(
                  "AssetAttributesLoader",
                  "importPreferences("+filename+")",
                  e
              );
          } // catch
          // Runs after a successful or a failed import, since the inner catch swallows import
          // errors; an exception from open skips it.
          is.close(); // Don't forget a close.
        } catch (Exception e) {
          if (Tracer.isLoggable("AssetAttributesLoader", Log.WARN))
            Tracer.w(
                "AssetAttributesLoader",
                "loadFromAssetFile("+filename+")",
                e
            );
        } // catch
      } // for
    } catch (Exception e) {
      if (Tracer.isLoggable("AssetAttributesLoader", Log.WARN))
        Tracer.w(
            "AssetAttributesLoader",
            "load()",
            e
        );
    } // catch
  } // load()

} // AssetAttributesLoader
