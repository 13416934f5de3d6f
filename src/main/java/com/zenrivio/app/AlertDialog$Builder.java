package com.zenrivio.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog$Builder {
	private Context context;
	private AlertDialog.DialogAttrs attrs;
	public AlertDialog$Builder(Context context) {
		this.context = context;
		this.attrs = new AlertDialog.DialogAttrs();
	}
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
	public AlertDialog$Builder setBtnPaneOrientation(int paneOrientation) {
		attrs.btnPaneOrientation = paneOrientation;
		return this;
	}
	public AlertDialog$Builder setCancelable(boolean flag) {
		attrs.cancelable = flag;
		return this;
	}
	public AlertDialog$Builder setMessage(int msgId) {
		attrs.message = context.getText(msgId);
		return this;
	}
	public AlertDialog$Builder setMessage(int msgId, boolean stringer) {
		attrs.message = context.getText(msgId);
		attrs.boldStyles = stringer;
		return this;
	}
	public AlertDialog$Builder setMessage(CharSequence msg) {
		attrs.message = msg;
		return this;
	}
	public AlertDialog$Builder setMessage(String msg, boolean stringer) {
		attrs.message = msg;
		attrs.boldStyles = stringer;
		return this;
	}
	public AlertDialog$Builder setNegativeButton(int buttonTextId, int style, DialogInterface.OnClickListener listener) {
		attrs.negativeListener = listener;
    	attrs.negativeStyle = style;
    	attrs.negativeText = context.getText(buttonTextId);
	    return this;
	}
	public AlertDialog$Builder setNegativeButton(CharSequence buttonText, int style, DialogInterface.OnClickListener listener) {
    	attrs.negativeListener = listener;
    	attrs.negativeStyle = style;
    	attrs.negativeText = buttonText;
    	return this;
    }
	public AlertDialog$Builder setNeutralButton(int buttonTextId, int style, DialogInterface.OnClickListener listener) {
    	attrs.neutralListener = listener;
    	attrs.neutralStyle = style;
    	attrs.neutralText = context.getText(buttonTextId);
    	return this; 
	}
	public AlertDialog$Builder setNeutralButton(CharSequence buttonText, int style, DialogInterface.OnClickListener listener) {
    	attrs.neutralListener = listener;
    	attrs.neutralStyle = style;
    	attrs.neutralText = buttonText;
    	return this; 
	}
	public AlertDialog$Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		attrs.onCancelListener = listener;
        return this; 
	}
	public AlertDialog$Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
		attrs.onKeyListener = onKeyListener;
		return this; 
	}
	public AlertDialog$Builder setPositiveButton(int buttonTextId, int style, DialogInterface.OnClickListener listener) {
    	attrs.positiveListener = listener;
    	attrs.positiveStyle = style;
    	attrs.positiveText = context.getText(buttonTextId);
    	return this; 
	}
	public AlertDialog$Builder setPositiveButton(CharSequence buttonText, int style, DialogInterface.OnClickListener listener) {
		attrs.positiveListener = listener;
		attrs.positiveStyle = style;
		attrs.positiveText = buttonText;
    	return this; 
	}
	public AlertDialog$Builder setTitle(int titleId) {
    	attrs.title = context.getText(titleId);
    	return this;
	}
	public AlertDialog$Builder setTitle(CharSequence title) {
    	attrs.title = title;
    	return this;
	}
	public AlertDialog$Builder setView(View view) {
		attrs.customView = view;
		return this;
	}
	public AlertDialog show() {
		AlertDialog dlg = this.create();
		dlg.show();
		return dlg;
	}
}
