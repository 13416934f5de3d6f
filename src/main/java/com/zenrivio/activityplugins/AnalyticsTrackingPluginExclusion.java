package com.zenrivio.activityplugins;

/**
 * Marks an activity that takes no analytics tracking plugin.
 */
public interface AnalyticsTrackingPluginExclusion {
}
