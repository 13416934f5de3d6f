package com.zenrivio.fragment.toolkit;

/**
 * A toolkit fragment shown as a part of a dialog-like screen.
 */
public class DialogicFragment extends BaseFragment {
}
