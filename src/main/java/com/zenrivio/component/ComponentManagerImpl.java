/*
 * Collects Component instances handed in during inflation and passes lifecycle calls on to them.
 * addItem keeps only Components, in insertion order, and logs a warning for any other item.
 * initialize and reset walk that list calling initialize or clearUserData on each one, catching
 * and logging any Throwable so that one failing component does not stop the rest. The
 * configuration, inflate-finish and low-memory callbacks do nothing.
 */
package com.zenrivio.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.inflater.Inflatable;

import java.util.Iterator;
import java.util.LinkedList;

public class ComponentManagerImpl
  implements ComponentManager
{
  /**
   * Held in the order addItem received the items, which is also the order in which initialize and
   * reset visit them.
   */
  private final LinkedList<Component> components = new LinkedList();

  /**
   * Both constructors ignore their arguments, so the list always starts empty.
   */
  public ComponentManagerImpl(Context context)
  {
  }

  public ComponentManagerImpl(Context context, AttributeSet attrs)
  {
  }

  public void addItem(Inflatable item)
  {
    if ((item instanceof Component))
    {
      this.components.add((Component)item);
      return;
    }
    if (Tracer.isLoggable("ComponentManagerImpl", Log.WARN))
      Tracer.w("ComponentManagerImpl", "addItem() doens't support " + item.getClass().getName());
  }

  public String getName()
  {
    // Returns the same value as ComponentManager.NAME.
    return "mfe.component";
  }

  public void initialize()
  {
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext())
    {
      Component component = (Component)iterator.next();
      try
      {
        component.initialize();
      }
      catch (Throwable throwable)
      {
        if (Tracer.isLoggable("ComponentManagerImpl", Log.WARN))
          Tracer.w("ComponentManagerImpl", component.getClass().getName() + "initialize failed", throwable);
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
    Iterator iterator = this.components.iterator();
    while (iterator.hasNext())
    {
      Component component = (Component)iterator.next();
      try
      {
        component.clearUserData();
      }
      catch (Throwable throwable)
      {
        if (Tracer.isLoggable("ComponentManagerImpl", Log.WARN))
          Tracer.w("ComponentManagerImpl", component.getClass().getName() + "clearUserData failed", throwable);
      }
    }
  }
}
