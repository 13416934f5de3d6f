/*
 * Full-screen dialog without a title that shows a message, the EULA page loaded from a raw
 * resource into a WebView, and accept and refuse buttons. Callers must set both click listeners
 * before the dialog is first shown, because onCreate reads them when it builds the views.
 * Eula.showIfNotAccepted sets them in that order.
 */
package com.zenrivio.stringer.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.resources.R;

/**
*
* Custom dialog box extended from android.app.Dialog class.
*/
final class EulaDialog extends Dialog {
	
    private Context context;
    
    private Button acceptButton = null;
    private Button refuseButton = null;
    private View.OnClickListener refuseListener;
    private View.OnClickListener acceptListener;
    private int messageId = R.string.eulaMessage;
    private int styleId = R.style.EulaDialogStyle;
    
    /**
     * Constructand initializes the custom dialog box.
     * @param context
     */
    public EulaDialog(Context context) {
        super(context);
        this.context = context; 
    }
    
    /**
     * Sets the listener for Refuse button.
     * @param refuselistener for Refuse button.
     */
    public final void setRefuseListener(View.OnClickListener refuselistener) {
    	// A null listener is ignored and any earlier one is kept. If none was ever set, the button
    	// gets a null listener and clicking it has no effect.
    	if (null != refuselistener) {
    		this.refuseListener = refuselistener;
    	}
    }

    /**
     * sets the listener for Accept button.
     * @param acceptlistener.
     */
    public final void setAcceptListener(View.OnClickListener acceptlistener) {
    	if (null != acceptlistener) {
    		this.acceptListener = acceptlistener;
    	}
    }
    
    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eula_body);
        // Applied after the content is set, so the dialog fills the screen instead of wrapping its
        // content.
        getWindow().setLayout(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
        TextView txtView = (TextView)findViewById(R.id.eulaMessage);
        txtView.setText(messageId);
		WebView webViewEulaText = (WebView) findViewById(R.id.eulatextwebview);
		webViewEulaText.getSettings().setAllowFileAccess(true);
        webViewEulaText.loadUrl(EULA_URL);
        acceptButton = (Button)findViewById(R.id.eulaaccept);
        acceptButton.setOnClickListener(acceptListener);
        refuseButton = (Button)findViewById(R.id.eularefuse);
        refuseButton.setOnClickListener(refuseListener);
    }
    
    static final String EULA_URL = "file:///android_res/raw/eula.html";
}
