package com.zenrivio.concurrent;

import java.util.Comparator;

/**
 * Same ordering as NaturalOrderComparator: the first element's compareTo().
 */
final class ComparableOrderComparator
  implements Comparator
{
  public final int compare(Object paramObject1, Object paramObject2)
  {
    return ((Comparable)paramObject1).compareTo(paramObject2);
  }
}
