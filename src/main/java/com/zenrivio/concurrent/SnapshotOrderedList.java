package com.zenrivio.concurrent;

/**
 * Keeps elements sorted by their natural order on every add.
 */
public class SnapshotOrderedList<T extends Comparable<? super T>> extends SnapshotArrayList<T>
{
  public SnapshotOrderedList(int paramInt, Class<T> paramClass)
  {
    super(paramInt, new ComparableOrderComparator(), paramClass);
  }

  public SnapshotOrderedList(Class<T> paramClass)
  {
    super(new NaturalOrderComparator(), paramClass);
  }
}
