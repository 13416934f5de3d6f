package com.zenrivio.riskrating;

/**
 * The state a feature reports, from safe to at risk. The ordinal is the drawable level.
 */
public enum RiskLevel {
	Safe,
	Reminder,
	Risk
}
