package com.zenrivio.concurrent;

import java.util.Comparator;

/**
 * Casts to Comparable, so elements that are not Comparable throw ClassCastException.
 */
final class NaturalOrderComparator
  implements Comparator
{
  public final int compare(Object paramObject1, Object paramObject2)
  {
    return ((Comparable)paramObject1).compareTo(paramObject2);
  }
}
