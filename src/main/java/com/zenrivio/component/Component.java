package com.zenrivio.component;

import com.zenrivio.inflater.Inflatable;

/**
 * Inflated under ComponentManagerImpl, which initializes it and clears its user data on reset.
 */
public interface Component extends Inflatable {
  void initialize();

  void clearUserData();
}
