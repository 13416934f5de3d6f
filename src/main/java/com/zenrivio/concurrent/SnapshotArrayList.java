package com.zenrivio.concurrent;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SnapshotArrayList<T>
  implements SnapshotList<T>
{
  private final Comparator<? super T> comparator;
  private final Class<T> elementType;
  private final ArrayList<T> list;
  private T[] snapshot;

  public SnapshotArrayList(int paramInt, Class<T> paramClass)
  {
    this(paramInt, null, paramClass);
  }

  public SnapshotArrayList(int paramInt, Comparator<? super T> paramComparator, Class<T> paramClass)
  {
    this.list = new ArrayList(paramInt);
    this.comparator = paramComparator;
    this.elementType = paramClass;
  }

  public SnapshotArrayList(Class<T> paramClass)
  {
    this(null, paramClass);
  }

  public SnapshotArrayList(Comparator<? super T> paramComparator, Class<T> paramClass)
  {
    this.list = new ArrayList();
    this.comparator = paramComparator;
    this.elementType = paramClass;
  }

  public synchronized int add(T paramT)
  {
    // Duplicates by equals() are ignored, and the size is returned either way.
    if (!this.list.contains(paramT))
    {
      this.list.add(paramT);
      // With a comparator the list is re-sorted on every insert, so snapshots come out ordered.
      if (this.comparator != null)
        Collections.sort(this.list, this.comparator);
      // Drops the cached snapshot so the next getSnapshot() rebuilds it.
      this.snapshot = null;
    }
    int i = this.list.size();
    return i;
  }

  // The snapshot array is cached until the list changes.
  public synchronized T[] getSnapshot()
  {
    if (this.snapshot == null)
    {
      // Built from elementType so callers get a real T[], not Object[].
      this.snapshot = (T[])Array.newInstance(this.elementType, this.list.size());
      this.snapshot = this.list.toArray(this.snapshot);
    }
    // Callers share this array until the next change.
    T[] arrayOfObject = this.snapshot;
    return arrayOfObject;
  }

  public synchronized int remove(T paramT)
  {
    if (this.list.remove(paramT))
      this.snapshot = null;
    int i = this.list.size();
    return i;
  }

  public synchronized int size()
  {
    int i = this.list.size();
    return i;
  }
}
