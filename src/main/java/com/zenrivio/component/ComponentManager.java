/*
 * Declares a component manager that is both delegable and the inflater parent of inflatable items,
 * registered under NAME.
 */
package com.zenrivio.component;

import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;

public abstract interface ComponentManager extends Delegable, Inflater.Parent<Inflatable>
{
  public static final String NAME = "mfe.component";
}
