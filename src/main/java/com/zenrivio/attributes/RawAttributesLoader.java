package com.zenrivio.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.debug.Tracer;

import java.io.InputStream;
import java.util.prefs.Preferences;

/**
 * Loads a bunch of predefined attributes from a resource file.
 *  
 * @see AttributesManagerImpl 
 */

public class RawAttributesLoader
  implements AttributesLoader {
  /**
   * Stays 0 when no file attribute is given. openRawResource(0) then throws, and load() logs it.
   */
  private int resourceId = 0;
  
  /**
   * Reads the resource id from the "file" attribute.
   */
  public RawAttributesLoader(Context context, AttributeSet attrs) {
    // Null namespace reads the unprefixed file attribute, e.g. file="@raw/x". attrs must not be
    // null.
    resourceId = attrs.getAttributeResourceValue(null, "file", resourceId);
  };

  /**
   * Loads preferences from a raw resource.
   */
  @Override
  public void load(Context context) {
    try {
      final InputStream is = context.getResources().openRawResource(resourceId);
      try {
        // Bad content is logged, and the stream is still closed below.
        Preferences.importPreferences(is);
      } catch (Exception e) {
        if (Tracer.isLoggable("RawAttributesLoader", Log.WARN))
          Tracer.w("RawAttributesLoader", "importPreferences("+resourceId+")", e);
      } // catch
      is.close(); // Don't forget a close.
    } catch (Exception e) {
      // Covers a missing resource or a close failure. Nothing is imported and no exception
      // escapes.
      if (Tracer.isLoggable("RawAttributesLoader", Log.WARN))
        Tracer.w("RawAttributesLoader", "load("+resourceId+")", e);
    } // catch
  } // load()

} // RawAttributesLoader
