package com.zenrivio.fragment.toolkit;

/**
 * A fragment class to represent an entry in the security report list.
 *
 */
public class SecurityReportEntryFragment extends FeatureFragment {

    @Override
    protected void onEnabledChanged(boolean enabled) {
        super.onEnabledChanged(enabled);

        // The summary is cleared on disable but not restored here on re-enable.
        if (!enabled) { /* Clean summary if disabled */
            this.setSummary(null);
        }
    }
}
