/*
 * Shows an online help page in a WebView, opened at a section picked by a HELP_CONTEXT code from
 * the launching intent. onCreate builds the view, reads the help URL from ConfigManager and
 * resolves the anchor from attributes. When shouldReload is set, onResume fills the locale into
 * the URL and loads it through OnlineHelpWebClient, which reloads with mAnchor appended after the
 * first page finishes. onPause records whether a load was running, so onResume restarts only an
 * interrupted load and otherwise shows a hidden alert again. Missing configuration or no network
 * lead to alert dialogs whose listeners can finish the activity.
 */
package com.zenrivio.help;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrivio.app.AlertDialog;
import com.zenrivio.app.PluginActivity;
import com.zenrivio.attributes.Attributes;
import com.zenrivio.attributes.AttributesManager;
import com.zenrivio.attributes.AttributesManagerDelegate;
import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.StringUtils;

import java.util.Locale;

public class OnlineHelp extends PluginActivity {
	
	public static final String SETTINGS_LAUNCH_ACTION = "mcafee.intent.action.settings";
	private Context context = null;
	protected WebView mWebView = null;
	protected AttributesManager mAttrMngr;
	protected Attributes mAttributes;
	protected String mHelpUrl = null;
	protected String mExtra = null;
	protected String mAnchor = null;
	/**
	 * Static, so shared across instances; initView sets it true, and onPause sets it true only
	 * when a progress dialog was up, false otherwise.
	 */
	private static boolean shouldReload = true; 
	// Set once the anchor has been appended to a finished page load
	static boolean anchorApplied = false;
	protected boolean mSupportTutorial=false;
	
	/**
	 * Holds the last alert shown; the dialog listeners and TutorialLinkSpan dismiss it through
	 * this field, and onPause and onResume hide and reshow it.
	 */
	AlertDialog alertDialog = null;
	
	/**
	 * Non-null while OnlineHelpWebClient shows a load in progress; onPause uses its presence to
	 * decide whether to reload.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * URL from the last shouldOverrideUrlLoading call; page finishes for any other URL are ignored
	 * until this one completes.
	 */
	String pendingUrl = null;
	
	public static final String HELP_AC_AA	= "AA";
	public static final String HELP_AC_CSF	= "CSF";
	public static final String HELP_AC_LK	= "LOCK";
    public static final String HELP_AC_SA	= "SA";
    public static final String HELP_AC_SUB	= "SUB";
    public static final String HELP_AC_VSM	= "VSM";
    public static final String HELP_AC_APLOCK   = "APLOCK";
    public static final String HELP_AC_WS       = "WS";
    public static final String HELP_AC_WSUP     = "WSUP";
    public static final String HELP_AC_WSRE     = "WSRE";
    public static final String HELP_AC_WSWI     = "WSWI";
    public static final String HELP_AC_CSFBL    = "CSFBL";
    public static final String HELP_AC_CSFLO    = "CSFLO";
    public static final String HELP_AC_CSFKE    = "CSFKE";
    

	/**
	 * Maps a help code to a fragment string, e.g. VSM gives "#unique_2"; any code not listed
	 * returns null, meaning no anchor, and hcode must be non-null since equals is called on it.
	 */
	private static String getHelpAnchor(String hcode) {
		String retval = null;
		if (hcode.equals(HELP_AC_VSM)) {
			retval = "#unique_2";
		} else if (hcode.equals(HELP_AC_AA)) {
			retval = "#unique_6";
		} else if (hcode.equals(HELP_AC_SA)) {
			retval = "#unique_24";
		} else if (hcode.equals(HELP_AC_WS)) {
			retval = "#unique_26";	
		} else if (hcode.equals(HELP_AC_CSF)) {
			retval = "#unique_17";
		} else if (hcode.equals(HELP_AC_LK)) {
			retval = "#unique_33";
		} else if (hcode.equals(HELP_AC_SUB)) {
			retval = "#unique_40";
		} else if (hcode.equals(HELP_AC_APLOCK)) {
			retval = "#unique_13";
		} else if(hcode.equals(HELP_AC_WSUP)){
			retval = "#unique_28";
		} else if(hcode.equals(HELP_AC_WSRE)){
			retval = "#unique_30";
		} else if(hcode.equals(HELP_AC_WSWI)){
			retval = "#unique_31";
		} else if(hcode.equals(HELP_AC_CSFBL)){
			retval = "#unique_18";
		} else if(hcode.equals(HELP_AC_CSFLO)){
			retval = "#unique_23";
		} else if(hcode.equals(HELP_AC_CSFKE)){
			retval = "#unique_20";
		}
		
		return retval;
	}
	
	/**
	 * Stores the alert in alertDialog so onPause can hide it and onResume reshow it; finish
	 * decides whether OK also closes the activity.
	 */
	final void showAlert(final int title, final int msg,final boolean finish) {
		alertDialog  = new AlertDialog.Builder(context)
			.setMessage(msg)
			.setTitle(title)
			.setNeutralButton(android.R.string.ok, 1,
					new FinishOnClickListener(this,finish))
			.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();	
	}

	/**
	 * Applied after every WebView lookup, in initView and onRestart.
	 */
	private void configureWebView() {
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * The URL may come back null, which onResume reports with the no-config alert; context must
	 * already be set by initView.
	 */
	protected void initHelpConfig() {
		mHelpUrl = ConfigManager.getInstance(context).getMMSHelpURL();
		Tracer.d("OnlineHelp", "Get help URL from ConfigManager: " + mHelpUrl);
		
		// Get Help site URL and Anchor
		readAttributes();
	}
	
	protected void initView(Bundle savedInstanceState) {
		// initView carries the body of onCreate, so it makes the super.onCreate call that onCreate
		// itself skips.
		super.onCreate(savedInstanceState);
    	// Get the help code, if any
    	Bundle extra = getIntent().getExtras();
    	if (extra != null) {
    		mExtra = extra.getString("HELP_CONTEXT");
    	}
		context = OnlineHelp.this;
		
		setContentView(R.layout.help_view);
		mWebView = (WebView) findViewById(R.id.helpWebView);
		configureWebView();
		// Resetting the shared flags makes a freshly created activity load the page and append the
		// anchor.
		shouldReload = true;
		anchorApplied = false;
	}
	
	 /**
	  * False when there is no active network, otherwise whether that network reports itself
	  * available.
	  */
	 public boolean isNetworkAvailable(){
		ConnectivityManager connectivity = (ConnectivityManager) 
		getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info!=null) {
			return info.isAvailable();
		}
		return false;
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
				
		initView(savedInstanceState);
		initHelpConfig();
	}

	@Override
	public void onDestroy() {
    	super.onDestroy();
		
		mHelpUrl = null;
		mExtra = null;
		mAnchor = null;
		mAttributes = null;
		mAttrMngr = null;
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Bundle extra = intent.getExtras();
    	if (extra != null) {
    		mExtra = extra.getString("HELP_CONTEXT");
    	} else {
    		mExtra = null;
    	}
    	mAnchor = null;
    	anchorApplied = false;
    	if (mExtra != null) {
    		// An attribute "HelpAnchor_<code>" overrides the built-in anchor; it is read from
    		// the framework attribute set.
    		mAttributes = mAttrMngr.getAttributes("com.zenrivio.attributes/framework");
    		mAnchor = mAttributes.getString("HelpAnchor_" + mExtra, getHelpAnchor(mExtra));
    		// The anchor is appended to the loaded page once it finishes, e.g. code VSM turns
    		// "<url>" into "<url>#unique_2".
    		
    	}
    	try {
    		mWebView.loadUrl(mHelpUrl);
    	} catch (Exception e) {
    		Tracer.d("OnlineHelp", "onNewIntent()", e);
    	}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A live progress dialog means a load was interrupted, so the next onResume must start it
		// again; otherwise the loaded page is kept.
		if(progressDialog != null) {
			progressDialog.dismiss();
			shouldReload = true;
		} else {
			shouldReload = false;
		}
		// Only dismissed, not cleared, so onResume can show it again when no reload happens.
		if(alertDialog != null) {
			alertDialog.dismiss();
		}
		if(mWebView != null) {
			mWebView.stopLoading();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// StopLoadingOnCancelListener can null mWebView, so it is looked up and configured again
		// here.
		if (mWebView == null) {
			mWebView = (WebView) findViewById(R.id.helpWebView);
			configureWebView();
		}
		if (mHelpUrl == null) {
			initHelpConfig();
		}
    }
	
	@Override
	public void onResume() {
		super.onResume();		
		// Missing configuration is checked before the network; its alert finishes the activity on
		// OK.
		if(true == shouldReload) {																					
			if (mHelpUrl == null) {
				showAlert(R.string.help_error_title, R.string.help_error_no_config,true);
			} else if (isNetworkAvailable() == false) {
				showNoConnectionDialog();
			} else {
				// Fills the default locale, underscores turned into hyphens, into the URL
				// template, e.g. en_US becomes en-US; the result overwrites mHelpUrl, so later
				// loads use the filled URL.
				mHelpUrl = StringUtils.populateResourceString(mHelpUrl, new String[] { Locale.getDefault().toString().replace('_', '-') });
				Tracer.d("OnlineHelp", "mHelpUrl: " + mHelpUrl);
				// The client drives the progress dialog and appends the anchor once the page has
				// finished.
				mWebView.setWebViewClient(new OnlineHelpWebClient(this));
				try {
					mWebView.loadUrl(mHelpUrl);
				} catch (Exception e) {
					Tracer.d("OnlineHelp", "initWebview()", e);
				}
			}				
		} else if(alertDialog != null) {
			alertDialog.show();
		}
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	
	/**
	 * SupportTutorial decides which no-connection message is shown; an anchor is looked up only
	 * for a HELP_CONTEXT code, where a HelpAnchor_<code> attribute wins over getHelpAnchor.
	 */
	protected void readAttributes() {
		// Get Help site URL and Anchor
		mAttrMngr = new AttributesManagerDelegate(context);
		mAttributes = mAttrMngr.getAttributes("com.zenrivio.attributes");
		mSupportTutorial = mAttributes.getBoolean("SupportTutorial",false);
		if (mExtra != null) {
			mAttributes = mAttrMngr.getAttributes("com.zenrivio.attributes/framework");
			mAnchor = mAttributes.getString("HelpAnchor_" + mExtra, getHelpAnchor(mExtra));
		}
	}
	
	/**
	 * Show dialog alerting the user that there is no active
	 * network connection.
	 *  
	 * @return always true
	 */
	protected boolean showNoConnectionDialog() {
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(R.string.help_no_connection);
	    
        builder.setPositiveButton(R.string.btn_close, 1, 
        		new DismissAndFinishClickListener(this)			
        		);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.no_connection, null);
		if (mView != null) {
			builder.setView(mView);
		}
		TextView mNoConnectionText = (TextView)mView.findViewById(R.id.NoConnectionText);
		
		// Without tutorial support the plain message is used; otherwise the link text is put into
		// the message and made clickable.
		if(mSupportTutorial!=true){
			mNoConnectionText.setText(R.string.help_no_connection_msg_without_tutorial);
		}else{
			String message1, messagePart2, messagePart3, messagePart4;
			messagePart2 = context.getResources().getString(R.string.help_no_connection_msg_with_tutorial);
			messagePart3 = getString(R.string.help_no_connection_msg_tutorial_link);
			message1 = StringUtils.populateResourceString(messagePart2, new String[] { messagePart3 });
			mNoConnectionText.setText(message1, TextView.BufferType.SPANNABLE);
			// Without LinkMovementMethod the ClickableSpan would not receive taps.
			mNoConnectionText.setMovementMethod(LinkMovementMethod.getInstance());
			
			// The cast holds because setText used BufferType.SPANNABLE.
			Spannable mSpannable = (Spannable)mNoConnectionText.getText();
			
			// Set Click Listener
			ClickableSpan handleTutorial = new TutorialLinkSpan(this);
			messagePart4 = getString(R.string.help_no_connection_msg_tutorial_link);
			// The span covers the first occurrence of the link text, e.g. text of length 8 found
			// at index 20 spans 20 to 28.
			int spanLocation = message1.indexOf(messagePart4);
			mSpannable.setSpan(handleTutorial, spanLocation, spanLocation+messagePart4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		}
			
		
		alertDialog = builder.create();
		// Back key cancels but an outside touch does not; cancelling finishes the activity through
		// DismissAndFinishCancelListener.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setOnCancelListener(new DismissAndFinishCancelListener(this));
		alertDialog.show();
	    return true;
	}
	
}
