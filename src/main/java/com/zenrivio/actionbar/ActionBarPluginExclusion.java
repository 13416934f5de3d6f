package com.zenrivio.actionbar;

/**
 * Marks an activity that takes no action bar plugin.
 */
public interface ActionBarPluginExclusion {
}
