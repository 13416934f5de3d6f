package com.zenrivio.concurrent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds elements weakly, and cleared references are pruned whenever the list is walked.
 */
public class SnapshotWeakList<T>
  implements SnapshotList<T>
{
  private final Class<T> elementType;
  /**
   * Scratch buffer reused across calls and emptied after each snapshot, guarded by this object's
   * lock.
   */
  private final ArrayList<T> snapshotBuffer = new ArrayList();
  protected final LinkedList<WeakReference<T>> mList = new LinkedList();

  public SnapshotWeakList(Class<T> paramClass)
  {
    this.elementType = paramClass;
  }

  // Prunes cleared references while checking whether paramT is already present.
  public synchronized int add(T paramT)
  {
    Iterator<WeakReference<T>> localIterator = this.mList.iterator();
    boolean bool = false;
    while (localIterator.hasNext())
    {
      T localObject = localIterator.next().get();
      if (localObject == null)
        localIterator.remove();
      else if (paramT == localObject)
        bool = true;
    }
    // Matching is by identity, so equal but distinct objects are each added.
    if (!bool)
      this.mList.add(new WeakReference(paramT));
    int i = this.mList.size();
    return i;
  }

  public synchronized T[] getSnapshot()
  {
    Iterator<WeakReference<T>> localIterator = this.mList.iterator();
    while (localIterator.hasNext())
    {
      T localObject2 = localIterator.next().get();
      if (localObject2 == null)
        localIterator.remove();
      else
        this.snapshotBuffer.add(localObject2);
    }
    // A new array is built on each call, holding only still-reachable elements.
    T[] localObject1 = (T[])this.snapshotBuffer.toArray((Object[])Array.newInstance(this.elementType, this.snapshotBuffer.size()));
    this.snapshotBuffer.clear();
    return localObject1;
  }

  public synchronized int remove(T paramT)
  {
    Iterator<WeakReference<T>> localIterator = this.mList.iterator();
    while (localIterator.hasNext())
    {
      T localObject = localIterator.next().get();
      // Removes by identity and prunes cleared references in the same pass.
      if ((localObject == null) || (paramT == localObject))
        localIterator.remove();
    }
    int i = this.mList.size();
    return i;
  }

  public synchronized int size()
  {
    // Counts only live references, so the size can shrink without remove().
    Iterator<WeakReference<T>> localIterator = this.mList.iterator();
    while (localIterator.hasNext())
      if (localIterator.next().get() == null)
        localIterator.remove();
    int i = this.mList.size();
    return i;
  }
}
