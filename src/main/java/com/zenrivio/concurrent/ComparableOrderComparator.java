/*
 * Orders objects by the first argument's compareTo; an argument that is not Comparable causes a
 * ClassCastException.
 */
package com.zenrivio.concurrent;

import java.util.Comparator;

final class ComparableOrderComparator
  implements Comparator
{
  public final int compare(Object first, Object second)
  {
    return ((Comparable)first).compareTo(second);
  }
}
