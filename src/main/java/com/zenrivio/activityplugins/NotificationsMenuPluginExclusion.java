package com.zenrivio.activityplugins;

/**
 * Marks an activity that takes no notifications menu plugin.
 */
public interface NotificationsMenuPluginExclusion {
}
