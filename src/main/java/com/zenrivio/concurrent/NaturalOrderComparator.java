/*
 * Compares two objects by casting the first to Comparable and calling its compareTo.
 */
package com.zenrivio.concurrent;

import java.util.Comparator;

final class NaturalOrderComparator
  implements Comparator
{
  public final int compare(Object first, Object second)
  {
    return ((Comparable)first).compareTo(second);
  }
}
