package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentTransactionEx;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CompatibilityUtils;

/**
 * A fragment to represent a pane, which is used to host child fragments or controls.
 *
 */
public class PaneFragment extends GroupFragment {

    /**
     * Set when a child is inflated with the pane-menu id. Null means there is no pane menu, and
     * the overrides below do nothing extra.
     */
    private Object menu;       // Reference of the pane menu

    @Override
    protected void onFragmentInfalted(FragmentHolder fh) {
        super.onFragmentInfalted(fh);

        if ((fh.getId() == R.id.paneMenus)) { // Keep reference of the pane menu
            menu = fh.get();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (null != menu) { // Force to re-create pane menus when visibility of the pane changed
            CompatibilityUtils.invalidateOptionsMenu(this.getActivity());
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {

        // The menu child is shown or hidden together with this pane's menu visibility.
        // commitAllowingStateLoss lets this run after state is saved.
        if ((null != menu) && // Has pane menu defined in layout ?
            this.isAdded()) { // Fragment is added ?
            FragmentTransactionEx transaction =
                this.getChildFragmentManagerEx().beginTransaction();

            if (menuVisible) {
                transaction.show(menu);
            } else {
                transaction.hide(menu);
            }

            transaction.commitAllowingStateLoss();
        }

        super.setMenuVisibility(menuVisible);
    }
}
