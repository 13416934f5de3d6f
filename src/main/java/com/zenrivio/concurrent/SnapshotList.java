/*
 * Contract for lists whose add and remove return the resulting size and which expose their
 * contents as an array.
 */
package com.zenrivio.concurrent;

public abstract interface SnapshotList<T>
{
  public abstract int add(T element);

  public abstract T[] getSnapshot();

  public abstract int remove(T element);

  public abstract int size();
}
