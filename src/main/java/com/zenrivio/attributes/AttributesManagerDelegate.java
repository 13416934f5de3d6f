/*
 * Looks up the framework's attributes service once, at construction, and forwards getAttributes to
 * it. If the service was not found, every call gets an EmptyAttributes that returns only the
 * supplied defaults.
 */
package com.zenrivio.attributes;

import android.content.Context;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Framework;

/**
 * Forwards to the framework's attributes service, or returns dummy attributes.
 */

public final class AttributesManagerDelegate
implements AttributesManager {
  
  private final AttributesManager impl;

  public AttributesManagerDelegate(Context context) {
    impl = (AttributesManager)Framework.getInstance(context).getService(AttributesManager.NAME);
    // A missing service is only logged; the null is kept and handled in getAttributes.
    if (impl == null)
      Tracer.w("AttriubtesManagerDelegate", "Implementation not found.");
  }

  /* (non-Javadoc)
   * @see com.zenrivio.attributes.AttributesManager#getAttributes(java.lang.String)
   */
  @Override
  public final Attributes getAttributes(String name) {
    final Attributes attrs;
    if (impl != null) {
      attrs = impl.getAttributes(name);
    } else {
      // Return dummy attributes
      if (Tracer.isLoggable("AttriubtesManagerDelegate", Log.WARN))
        Tracer.w("AttriubtesManagerDelegate", "Returng dummy attributes("+name+")");
      // A new instance on each call. It differs from real attributes only in that it returns
      // defaults, an empty keys() and a null child.
      attrs = new EmptyAttributes();
    } // if
    return attrs;
  } // getAttributes()

} // AttributesManagerDelegate
