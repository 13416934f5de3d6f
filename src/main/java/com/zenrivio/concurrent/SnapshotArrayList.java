/*
 * A synchronized set-like list that hands out its contents as a typed array, rebuilt only after a
 * change. add skips elements already present by equals, re-sorts the whole list when a comparator
 * was given, and discards the cached snapshot. remove discards the snapshot only when something
 * was actually removed. Callers share the same returned array until the next change.
 */
package com.zenrivio.concurrent;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SnapshotArrayList<T>
  implements SnapshotList<T>
{
  private final Comparator<? super T> comparator;
  /**
   * Used through reflection to create snapshot arrays of the real element type, so the returned
   * T[] is not a plain Object[].
   */
  private final Class<T> elementType;
  private final ArrayList<T> list;
  private T[] snapshot;

  public SnapshotArrayList(int initialCapacity, Class<T> elementType)
  {
    this(initialCapacity, null, elementType);
  }

  public SnapshotArrayList(int initialCapacity, Comparator<? super T> comparator, Class<T> elementType)
  {
    this.list = new ArrayList(initialCapacity);
    this.comparator = comparator;
    this.elementType = elementType;
  }

  public SnapshotArrayList(Class<T> elementType)
  {
    this(null, elementType);
  }

  public SnapshotArrayList(Comparator<? super T> comparator, Class<T> elementType)
  {
    this.list = new ArrayList();
    this.comparator = comparator;
    this.elementType = elementType;
  }

  public synchronized int add(T element)
  {
    if (!this.list.contains(element))
    {
      this.list.add(element);
      if (this.comparator != null)
        Collections.sort(this.list, this.comparator);
      this.snapshot = null;
    }
    // Returns the size in both cases, so a duplicate add returns the unchanged count.
    return this.list.size();
  }

  // The snapshot array is cached until the list changes.
  public synchronized T[] getSnapshot()
  {
    if (this.snapshot == null)
    {
      this.snapshot = (T[])Array.newInstance(this.elementType, this.list.size());
      // The array is sized exactly, so toArray fills and returns this same array.
      this.snapshot = this.list.toArray(this.snapshot);
    }
    return this.snapshot;
  }

  public synchronized int remove(T element)
  {
    if (this.list.remove(element))
      this.snapshot = null;
    return this.list.size();
  }

  public synchronized int size()
  {
    return this.list.size();
  }
}
