/*
 * Keeps weak references to registered elements, so an element the rest of the program no longer
 * holds drops out of the list by itself. Membership is checked by identity, not by equals. Every
 * public method first walks the list and removes references the garbage collector has cleared, so
 * the counts it returns reflect only the elements still alive at that moment. getSnapshot copies
 * the live elements into a new typed array on each call.
 */
package com.zenrivio.concurrent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class SnapshotWeakList<T>
  implements SnapshotList<T>
{
  private final Class<T> elementType;
  /**
   * Scratch list shared across getSnapshot calls; because that method is synchronized, only one
   * call fills it at a time, and it is cleared before the call returns.
   */
  private final ArrayList<T> snapshotBuffer = new ArrayList();
  /**
   * Keeps elements in registration order; protected so subclasses can reach it.
   */
  protected final LinkedList<WeakReference<T>> mList = new LinkedList();

  public SnapshotWeakList(Class<T> elementType)
  {
    this.elementType = elementType;
  }

  // Prunes cleared references while checking whether element is already present.
  public synchronized int add(T element)
  {
    Iterator<WeakReference<T>> iterator = this.mList.iterator();
    boolean found = false;
    while (iterator.hasNext())
    {
      T current = iterator.next().get();
      if (current == null)
        iterator.remove();
      else if (element == current)
        found = true;
    }
    if (!found)
      this.mList.add(new WeakReference(element));
    return this.mList.size();
  }

  public synchronized T[] getSnapshot()
  {
    Iterator<WeakReference<T>> iterator = this.mList.iterator();
    while (iterator.hasNext())
    {
      T current = iterator.next().get();
      if (current == null)
        iterator.remove();
      else
        this.snapshotBuffer.add(current);
    }
    // Example: three stored references with one cleared yield a length-2 array in registration
    // order, and the cleared entry is removed from mList.
    T[] snapshot = (T[])this.snapshotBuffer.toArray((Object[])Array.newInstance(this.elementType, this.snapshotBuffer.size()));
    this.snapshotBuffer.clear();
    return snapshot;
  }

  public synchronized int remove(T element)
  {
    Iterator<WeakReference<T>> iterator = this.mList.iterator();
    while (iterator.hasNext())
    {
      T current = iterator.next().get();
      // Removes every reference to element, and any cleared references found along the way.
      if ((current == null) || (element == current))
        iterator.remove();
    }
    return this.mList.size();
  }

  public synchronized int size()
  {
    Iterator<WeakReference<T>> iterator = this.mList.iterator();
    while (iterator.hasNext())
      if (iterator.next().get() == null)
        iterator.remove();
    return this.mList.size();
  }
}
