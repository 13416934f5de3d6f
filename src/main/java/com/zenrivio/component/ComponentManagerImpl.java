package com.zenrivio.component;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.debug.Tracer;
import com.zenrivio.inflater.Inflatable;

import java.util.Iterator;
import java.util.LinkedList;

public class ComponentManagerImpl
  implements ComponentManager
{
  /**
   * Kept in add order, and initialize() and reset() visit components in that order.
   */
  private final LinkedList<Component> components = new LinkedList();

  public ComponentManagerImpl(Context paramContext)
  {
  }

  public ComponentManagerImpl(Context paramContext, AttributeSet paramAttributeSet)
  {
  }

  public void addItem(Inflatable paramInflatable)
  {
    // Only Component items are kept; anything else is logged and dropped.
    if ((paramInflatable instanceof Component))
    {
      this.components.add((Component)paramInflatable);
      return;
    }
    if (Tracer.isLoggable("ComponentManagerImpl", 5))
      Tracer.w("ComponentManagerImpl", "addItem() doens't support " + paramInflatable.getClass().getName());
  }

  /**
   * Returns the same value as ComponentManager.NAME.
   */
  public String getName()
  {
    return "mfe.component";
  }

  public void initialize()
  {
    Iterator localIterator = this.components.iterator();
    while (localIterator.hasNext())
    {
      Component localComponent = (Component)localIterator.next();
      // A failing component is logged and skipped so the rest still initialize.
      try
      {
        localComponent.initialize();
      }
      catch (Throwable localThrowable)
      {
        if (Tracer.isLoggable("ComponentManagerImpl", 5))
          Tracer.w("ComponentManagerImpl", localComponent.getClass().getName() + "initialize failed", localThrowable);
      }
    }
  }

  public void onConfigurationChanged()
  {
  }

  public void onFinishInflate()
  {
  }

  public void onLowMemory()
  {
  }

  public void reset()
  {
    Iterator localIterator = this.components.iterator();
    while (localIterator.hasNext())
    {
      Component localComponent = (Component)localIterator.next();
      // Failures are isolated per component, as in initialize().
      try
      {
        localComponent.clearUserData();
      }
      catch (Throwable localThrowable)
      {
        if (Tracer.isLoggable("ComponentManagerImpl", 5))
          Tracer.w("ComponentManagerImpl", localComponent.getClass().getName() + "clearUserData failed", localThrowable);
      }
    }
  }
}
