/*
 * A SnapshotArrayList for Comparable elements that keeps them sorted by natural order after every
 * add; both constructors pass comparators that call compareTo in the same way.
 */
package com.zenrivio.concurrent;

public class SnapshotOrderedList<T extends Comparable<? super T>> extends SnapshotArrayList<T>
{
  public SnapshotOrderedList(int initialCapacity, Class<T> elementType)
  {
    super(initialCapacity, new ComparableOrderComparator(), elementType);
  }

  public SnapshotOrderedList(Class<T> elementType)
  {
    super(new NaturalOrderComparator(), elementType);
  }
}
