package com.ixsarix.managers;

/**
 * Gets the ServerCommandManager.STATE_ values as they change.
 */
public interface StateListener
{
	void newState(int state);
}
