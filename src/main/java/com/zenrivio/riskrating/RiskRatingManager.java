package com.zenrivio.riskrating;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the risk level that each shown feature reports, by the key it reports under.
 */
public final class RiskRatingManager {
	private static RiskRatingManager instance = null;

	private final HashMap<String, RiskLevel> ratings = new HashMap<String, RiskLevel>();

	public static synchronized RiskRatingManager getInstance(Context context) {
		if (null == instance) {
			instance = new RiskRatingManager();
		}
		return instance;
	}

	private RiskRatingManager() {
	}

	public synchronized void rate(String key, RiskLevel level) {
		ratings.put(key, level);
	}

	public synchronized void remove(String key) {
		ratings.remove(key);
	}
}
