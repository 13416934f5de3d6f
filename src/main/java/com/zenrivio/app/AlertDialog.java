/*
 * Custom dialog whose content is gathered by the nested Builder into a DialogAttrs object and
 * applied only when the dialog is created. onCreate stores the window and then runs init. init
 * picks a horizontal or vertical layout, hides the title, message and button panels that have no
 * content, and styles and labels each button. For a button that has a listener, it also prepares a
 * Message on the per-dialog handler. The number and mix of shown buttons decide which spacer views
 * become visible.
 */
package com.zenrivio.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.resources.R;
import com.zenrivio.utils.CompatibilityUtils;
import com.ixsarix.utils.StringUtils;

public class AlertDialog extends Dialog implements DialogInterface {
	public static final DialogInterface.OnClickListener DISMISS_ON_CLICK = 
		new DismissClickListener2();
	/**
	 * Values for setBtnPaneOrientation; any value other than BTN_PANE_HORIZONTAL selects the
	 * vertical layout.
	 */
	public static final int BTN_PANE_VERTICAL = 0;
	public static final int BTN_PANE_HORIZONTAL = 1;
	/**
	 * Values accepted by applyButtonStyle; any other style makes init throw
	 * IllegalArgumentException.
	 */
	public static final int BTN_STYLE_PRIMARY = 0;
	public static final int BTN_STYLE_SECONDARY = 1;
	public static final DialogInterface.OnKeyListener DISABLE_SEARCH_KEY =
		new SearchKeyListener();
	/**
	 * What the builder collected for the dialog.
	 */
	static class DialogAttrs {
		/**
		 * Defaults: vertical pane, cancelable, no bold styling; a null text means that part is
		 * hidden.
		 */
		int btnPaneOrientation = BTN_PANE_VERTICAL;
		boolean cancelable = true;
		CharSequence title;
		CharSequence message;
		boolean boldStyles;
		CharSequence positiveText;
		CharSequence negativeText;
		CharSequence neutralText;
		int positiveStyle;
		int negativeStyle;
		int neutralStyle;
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;
		DialogInterface.OnClickListener neutralListener;
		DialogInterface.OnCancelListener onCancelListener;
		DialogInterface.OnKeyListener onKeyListener;
		View customView;
	}

	Handler handler;
	/**
	 * One listener shared by all three buttons, given this dialog so it can reach the button
	 * fields and messages.
	 */
	View.OnClickListener clickListener = new AlertDialogClickListener(this);

	private Context context;
	private View titlePanel;
	private TextView alertTitle;
	private ImageView icon;
	private View contentPanel;
	private TextView message;
	private View buttonPanel;
	Button positiveButton;
	Button negativeButton;
	Button neutralButton;
	private View topPadding;
	private View bottomPadding;

	/**
	 * Prepared in init only for buttons that have a listener; otherwise they stay null.
	 */
	Message positiveMessage;
	Message negativeMessage;
	Message neutralMessage;
	
	private AlertDialog.DialogAttrs attrs;
	
	private Window window;
	
	public AlertDialog(Context context, AlertDialog.DialogAttrs attrs) {
		super(context);
		this.context = context;
		this.attrs = attrs;
		this.handler = new ButtonMessageHandler(this);
	}
	
	/**
	 * The message carries the button constant as its what and the listener as its obj; an unknown
	 * button constant throws.
	 */
	private void setButtonMessage(int whichButton, DialogInterface.OnClickListener listener) {
		Message msg = handler.obtainMessage(whichButton, listener);
		switch(whichButton) {
			case DialogInterface.BUTTON_POSITIVE:
				positiveMessage = msg;
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				negativeMessage = msg;
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				neutralMessage = msg;
				break;
			default:
				throw new IllegalArgumentException("Button does not exist");
		}
	}
	/**
	 * Sets both the background drawable and the matching text color; primary uses the on-dark
	 * color, secondary the on-light one.
	 */
	private void applyButtonStyle(Button btn, int buttonStyle) {
		switch(buttonStyle) {
			case BTN_STYLE_PRIMARY:
				CompatibilityUtils.setBackgroundResource(btn, R.drawable.bg_button_primary);
				btn.setTextColor(context.getResources().getColor(R.color.emphatic_text_on_dark));
				break;
			case BTN_STYLE_SECONDARY:
				CompatibilityUtils.setBackgroundResource(btn, R.drawable.bg_button_secondary);
				btn.setTextColor(context.getResources().getColor(R.color.emphatic_text_on_light));
				break;
			default:
				throw new IllegalArgumentException("Unsupported button style" + buttonStyle);
		}
	}
	/**
	 * Needs window to be set, since the custom panel is looked up through it; onCreate assigns it
	 * before calling this.
	 */
	protected void init() {
		// Must come before setContentView, as Android rejects window feature requests once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		if(attrs.btnPaneOrientation == BTN_PANE_HORIZONTAL) {
			setContentView(R.layout.alert_dialog_horizontal);
		}
		else {
			setContentView(R.layout.alert_dialog_vertical);
		}
        
        //init title
        titlePanel = findViewById(R.id.title_panel);
        alertTitle = (TextView) findViewById(R.id.alert_title);
        icon = (ImageView) findViewById(R.id.icon);
        // A null title hides the whole title panel; a non-null title is shown in white.
        if(attrs.title == null) {
        	if(titlePanel != null) {
        		titlePanel.setVisibility(View.GONE);
        	}
        }
        else {
        	if(alertTitle != null) {
	        	alertTitle.setText(attrs.title);
	        	alertTitle.setTextColor(context.getResources().getColor(R.color.white));
        	}
        }
        
        //init message
        contentPanel = findViewById(R.id.content_panel);
        message = (TextView) findViewById(R.id.message);
        if(attrs.message == null) {
        	if(contentPanel != null) {
        		contentPanel.setVisibility(View.GONE);
        	}
        }
        else {
        	if(message != null) {
        		// When bold styling is requested, StringUtils handles the text from the message's
        		// plain string form.
        		if(attrs.boldStyles)
        			StringUtils.applyBoldStylesToString(message, attrs.message.toString());
        		else
        			message.setText(attrs.message);
        	}
        }
        
        //init button panel
        buttonPanel = findViewById(R.id.button_panel);
        positiveButton = (Button) findViewById(R.id.button1);
        neutralButton = (Button) findViewById(R.id.button2);
        negativeButton = (Button) findViewById(R.id.button3);
        
        topPadding = findViewById(R.id.padding12);
        bottomPadding = findViewById(R.id.padding23);
        
        // With no button text at all the whole button panel is hidden and no button is set up.
        if(attrs.positiveText == null && attrs.negativeText == null && attrs.neutralText == null) {
        	if(buttonPanel != null) {
        		buttonPanel.setVisibility(View.GONE);
        	}
        }
        else {
	        int noOfButtons = 0;
	        if(attrs.positiveText != null) {
	        	if(positiveButton != null) {
		        	positiveButton.setOnClickListener(clickListener);
		        	applyButtonStyle(positiveButton, attrs.positiveStyle);
		        	positiveButton.setText(attrs.positiveText);
		        	if(attrs.positiveListener != null) {
		        		setButtonMessage(DialogInterface.BUTTON_POSITIVE, attrs.positiveListener);	
		        	}
	        	}	        		       
	        	// The count rises whenever text was given, even if the button view is absent from
	        	// the layout.
	        	++noOfButtons;
	        }
	        else {
	        	positiveButton.setVisibility(View.GONE);
	        }
	        
	        if(attrs.neutralText != null) {
	        	if(neutralButton != null) {
		        	neutralButton.setOnClickListener(clickListener);
		        	applyButtonStyle(neutralButton, attrs.neutralStyle);
		        	neutralButton.setText(attrs.neutralText);
		        	if(attrs.neutralListener != null) {
		        		setButtonMessage(DialogInterface.BUTTON_NEUTRAL, attrs.neutralListener);	
		        	}
	        	}	        	
	        	++noOfButtons;
	        }
	        else{
	        	neutralButton.setVisibility(View.GONE);
	        }
	        
	        if(attrs.negativeText != null) {
	        	if(negativeButton != null) {
	        		negativeButton.setOnClickListener(clickListener);
		        	negativeButton.setText(attrs.negativeText);
		        	applyButtonStyle(negativeButton, attrs.negativeStyle);
		        	if(attrs.negativeListener != null) {
		        		setButtonMessage(DialogInterface.BUTTON_NEGATIVE, attrs.negativeListener);	
		        	}
	        	}	        	
	        	++noOfButtons;
	        }
	        else {
	        	negativeButton.setVisibility(View.GONE);
	        }
	        
	        // Three buttons show both spacers. With two, a shown positive button turns on only the
	        // top spacer (for positive plus neutral or negative), and neutral plus negative turns
	        // on only the bottom one. A single button changes neither spacer.
	        if(noOfButtons == 3) {
        		if(bottomPadding != null) {
        			bottomPadding.setVisibility(View.VISIBLE);
        		}
        		if(topPadding != null) {
        			topPadding.setVisibility(View.VISIBLE);
        		}
	        }
	        else if(noOfButtons == 2) {
	        	if(attrs.positiveText != null) {
	        		if(topPadding != null) {
	        			topPadding.setVisibility(View.VISIBLE);
	        		}
	        	}
	        	else if(attrs.negativeText != null) {
	        		if (bottomPadding != null) {
	        			bottomPadding.setVisibility(View.VISIBLE);
	        		}
	        	}
	        }
        }        
        
        // init custom panel
		if (attrs.customView != null) {
			// The custom view is added to fill the frame in both directions.
			final FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
			custom.addView(attrs.customView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} 
		else {
			// Without a custom view, the custom panel is hidden so it takes no space.
			View customPanel = window.findViewById(R.id.customPanel);
			customPanel.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored here because init reads the custom views through it.
		window = getWindow();
		init();
	}

	/**
	 * Collects settings into one DialogAttrs object; each setter only records its value and
	 * returns the builder for chaining.
	 */
	public static class Builder {
		private Context context;
		private AlertDialog.DialogAttrs attrs;
		public Builder(Context context) {
			this.context = context;
			this.attrs = new AlertDialog.DialogAttrs();
		}
		/**
		 * Each create uses the same DialogAttrs object, so dialogs built from one builder share
		 * its settings. A cancelable dialog also cancels on an outside touch, and a null key
		 * listener leaves the dialog's own key handling unchanged.
		 */
		public AlertDialog create() {
			AlertDialog dlg = new AlertDialog(context, attrs);
			dlg.setCancelable(attrs.cancelable);
			if(attrs.cancelable) {
				dlg.setCanceledOnTouchOutside(true);
			}
			dlg.setOnCancelListener(attrs.onCancelListener);
			if(attrs.onKeyListener != null) {
				dlg.setOnKeyListener(attrs.onKeyListener);
			}
			return dlg;
		}
		public Builder setBtnPaneOrientation(int paneOrientation) {
			attrs.btnPaneOrientation = paneOrientation;
			return this;
		}
		public Builder setCancelable(boolean flag) {
			attrs.cancelable = flag;
			return this;
		}
		public Builder setMessage(int msgId) {
			attrs.message = context.getText(msgId);
			return this;
		}
		/**
		 * The boolean chooses bold styling through StringUtils instead of plain setText.
		 */
		public Builder setMessage(int msgId, boolean stringer) {
			attrs.message = context.getText(msgId);
			attrs.boldStyles = stringer;
			return this;
		}
		public Builder setMessage(CharSequence msg) {
			attrs.message = msg;
			return this;
		}
		public Builder setMessage(String msg, boolean stringer) {
			attrs.message = msg;
			attrs.boldStyles = stringer;
			return this;
		}
		/**
		 * Storing the listener, style and text together lets init style, label and wire the button
		 * in one pass; a null listener means no message is prepared.
		 */
		public Builder setNegativeButton(int buttonTextId, int style, DialogInterface.OnClickListener listener) {
			attrs.negativeListener = listener;
	    	attrs.negativeStyle = style;
	    	attrs.negativeText = context.getText(buttonTextId);
		    return this;
		}
		public Builder setNegativeButton(CharSequence buttonText, int style, DialogInterface.OnClickListener listener) {
	    	attrs.negativeListener = listener;
	    	attrs.negativeStyle = style;
	    	attrs.negativeText = buttonText;
	    	return this;
	    }
		public Builder setNeutralButton(int buttonTextId, int style, DialogInterface.OnClickListener listener) {
	    	attrs.neutralListener = listener;
	    	attrs.neutralStyle = style;
	    	attrs.neutralText = context.getText(buttonTextId);
	    	return this; 
		}
		public Builder setNeutralButton(CharSequence buttonText, int style, DialogInterface.OnClickListener listener) {
	    	attrs.neutralListener = listener;
	    	attrs.neutralStyle = style;
	    	attrs.neutralText = buttonText;
	    	return this; 
		}
		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			attrs.onCancelListener = listener;
	        return this; 
		}
		public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
			attrs.onKeyListener = onKeyListener;
			return this; 
		}
		public Builder setPositiveButton(int buttonTextId, int style, DialogInterface.OnClickListener listener) {
	    	attrs.positiveListener = listener;
	    	attrs.positiveStyle = style;
	    	attrs.positiveText = context.getText(buttonTextId);
	    	return this; 
		}
		public Builder setPositiveButton(CharSequence buttonText, int style, DialogInterface.OnClickListener listener) {
			attrs.positiveListener = listener;
			attrs.positiveStyle = style;
			attrs.positiveText = buttonText;
	    	return this; 
		}
		public Builder setTitle(int titleId) {
	    	attrs.title = context.getText(titleId);
	    	return this;
		}
		public Builder setTitle(CharSequence title) {
	    	attrs.title = title;
	    	return this;
		}
		public Builder setView(View view) {
			attrs.customView = view;
			return this;
		}
		/**
		 * Creates the dialog and shows it at once; showing is what triggers onCreate and therefore
		 * init.
		 */
		public AlertDialog show() {
			AlertDialog dlg = this.create();
			dlg.show();
			return dlg;
		}
	}
}
