package com.zenrivio.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;

import java.util.LinkedList;

/**
 * An attributes manager backed by java.util.prefs.
 * Inflated attribute loaders are run once on initialize().
 */
public class AttributesManagerImpl
  implements AttributesManager, Delegable, Inflater.Parent<Inflatable> {
  
  private final Context context;
  /**
   * Filled by the inflater before initialize(). Loaders are emptied once they have run.
   */
  private final LinkedList<AttributesLoader> loaders = new LinkedList<AttributesLoader>();

  /**
   * @param context the context
   */
  public AttributesManagerImpl(Context context) {
    this(context, null);
  }

  /**
   * @param context the context; its application context is kept
   * @param attrs the XML attributes
   */
  public AttributesManagerImpl(Context context, AttributeSet attrs) {
    // Keeps the application context so the manager holds no activity. A null context throws here.
    this.context = context.getApplicationContext();
  }

  /**
   * @see com.zenrivio.inflater.Inflater.Parent#addItem(java.lang.Object)
   */
  @Override
  public void addItem(Inflatable item) {
    // Only AttributesLoader items are kept. Any other item is logged and dropped.
    if (item instanceof AttributesLoader) {
      loaders.add((AttributesLoader)item);
    } else {
      if (Tracer.isLoggable("AttributesManagerImpl", Log.WARN))
        Tracer.w("AttributesManagerImpl", "addItem() doens't support " + item.getClass().getName());
    }
  }

  /**
   * Delegable
   * 
   * @see com.zenrivio.framework.Delegable#getName()
   */
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * Gets a new or an existing preferences node.
   * @param name the name
   * @return a non null preferences node
   * @see com.zenrivio.attributes.AttributesManager#getAttributes(java.lang.String)
   */
  @Override
  public Attributes getAttributes(String name) {
    // A new wrapper on each call, but the same name maps to the same node under userRoot, so
    // values are shared between wrappers.
    return new AttributesImpl(name);
  }

  /* (non-Javadoc)
   * @see com.zenrivio.framework.Delegable#reset()
   */
  @Override
  public void reset() {
  }

  /* (non-Javadoc)
   * @see com.zenrivio.framework.Delegable#initialize()
   */
  @Override
  public void initialize() {
    // Loads attributes.
    for (AttributesLoader loader : loaders)
      loader.load(context);
    // Loaders ran in add order, so a later one can overwrite keys an earlier one imported. After
    // clearing, a second initialize() loads nothing.
    loaders.clear(); // Cleanup.
  }

  @Override
  public void onLowMemory() {
    // Empty
  }

  @Override
  public void onConfigurationChanged() {
    // Empty
  }

  @Override
  public void onFinishInflate() {
  }
  
} // AttributesManagerImpl
