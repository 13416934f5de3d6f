package com.zenrivio.activitystack;

import android.app.Activity;

/**
 * Picks the activities of the stack that an operation applies to.
 */
public final class ActivitySelectors {
	public interface Selector {
		boolean select(Activity activity);
	}

	/**
	 * Every activity.
	 */
	public static final Selector Any = new Selector() {
		@Override
		public boolean select(Activity activity) {
			return true;
		}
	};

	/**
	 * Every activity but the given one.
	 */
	public static class Others implements Selector {
		private final Activity self;

		public Others(Activity self) {
			this.self = self;
		}

		@Override
		public boolean select(Activity activity) {
			return activity != self;
		}
	}

	/**
	 * The other activities of the given one's class.
	 */
	public static class OtherInstances implements Selector {
		private final Activity self;

		public OtherInstances(Activity self) {
			this.self = self;
		}

		@Override
		public boolean select(Activity activity) {
			return activity != self && activity.getClass() == self.getClass();
		}
	}

	private ActivitySelectors() {
	}
}
