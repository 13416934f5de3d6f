package com.zenrivio.actionbar;

final class ActionBarLayoutRequestRunnable implements Runnable {
	final ActionBarActivityPluginHoneycomb plugin;

	/**
	 * Instantiates a new action bar layout request runnable.
	 * 
	 * @param plugin
	 *            the plugin
	 */
	ActionBarLayoutRequestRunnable(ActionBarActivityPluginHoneycomb plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		// onDestroy may have cleared dividerView before this posted call runs.
		if (null != plugin.dividerView) {
			plugin.dividerView.requestLayout();
		}
	}
}
