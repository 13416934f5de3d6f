/*
 * Sub-pane fragment for the security report. It picks its layout, then fills the title and a
 * summary formatted with the application name, and connects an optional home button to a
 * FinishClickListener.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.resources.R;

public class SecurityReportFragment extends SubPaneFragment {
    @Override
    protected void onInitializeAttributes(Activity owner) {
        super.onInitializeAttributes(owner);

        // Set after the base call, so it replaces any layout chosen there.
        mAttrLayout = R.layout.security_report;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textview;
        // The title and summary views are used without a null check, so the layout must contain
        // both; only the button may be absent.
        textview = (TextView)view.findViewById(R.id.pageTitle);
        textview.setText(R.string.menu_security_report);
        
        /*
         * Initialize the PageSummary
         */
        textview = (TextView)view.findViewById(R.id.pageSummary);
        LicenseManagerDelegate librefL = new LicenseManagerDelegate(getActivity());
        textview.setText(getString(R.string.security_report_summary,
                librefL.getApplicationName()));

        /*
         * Get the button
         */
        Button btnHome = (Button) view.findViewById(R.id.btn_to_main_menu);

        if (btnHome != null) {
            btnHome.setOnClickListener(new FinishClickListener(this));
        }
    }
}
