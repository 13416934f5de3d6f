package com.zenrivio.monitor;

class ListenerEntry implements Comparable<Object> {
  final TopAppMonitor.OnTopAppChangedListener listener;
  final int priority;

  public ListenerEntry(final TopAppMonitor.OnTopAppChangedListener _l, final int _p) {
    listener = _l;
    priority = _p;
  }

  @Override
  public int compareTo(final Object _another) {
    // Orders by the stored priority, which is the caller's priority negated.
    return priority - ((ListenerEntry)_another).priority;
  }

  @Override
  public boolean equals(final Object _o) {
    // Equality ignores priority, so removal or duplicate checks match by listener alone. hashCode
    // agrees.
    return (this == _o) || ((_o instanceof ListenerEntry) && listener.equals (((ListenerEntry)_o).listener));
  }

  @Override
  public int hashCode() {
    return listener.hashCode();
  }

}
