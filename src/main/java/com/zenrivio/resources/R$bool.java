/*
 * Holds IDs of boolean resources; the flag values come from Resources.getBoolean, not from these
 * numbers.
 */
package com.zenrivio.resources;

public final class R$bool {
    public static final int ga_anonymizeIp = 2131099650;
    public static final int ga_auto_activity_tracking = 2131099651;
    public static final int ga_debug = 2131099648;
    public static final int ga_dryRun = 2131099649;
}
