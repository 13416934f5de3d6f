package com.zenrivio.concurrent;

/**
 * add and remove return the element count after the change.
 */
public abstract interface SnapshotList<T>
{
  public abstract int add(T paramT);

  public abstract T[] getSnapshot();

  public abstract int remove(T paramT);

  public abstract int size();
}
