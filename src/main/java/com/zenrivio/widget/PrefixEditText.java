package com.zenrivio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Edit box with a prefix.
 */
public class PrefixEditText extends EditText {

    protected EditTextHintDrawable mPrefix = null;

    /**
     * Constructor.
     * 
     * @param context
     *            The context to use.
     */
    public PrefixEditText(Context context) {
        super(context, null);
    }

    /**
     * Constructor.
     * 
     * @param context
     *            The context to use.
     * @param attrs
     *            The attribute set to use.
     */
    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     * 
     * @param context
     *            The context to use.
     * @param attrs
     *            The attribute set to use.
     * @param defStyle
     *            Optional style.
     */
    public PrefixEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    /**
     * Returns the prefix text, or an empty string if none is set.
     * 
     * @return The prefix set for this field.
     */
    public CharSequence getPrefixText() {
        // Returns an empty string rather than null when no prefix is set.
        return (mPrefix != null ? mPrefix.getText() : "");
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (mPrefix != null) {
            // what side to place the prefix on?
            int gravity = getGravity();
            // The prefix goes on the right only when gravity has the right bits and not the left
            // bits. Centered or unset gravity puts it on the left. The prefix replaces any
            // drawable passed for that side.
            if ((Gravity.LEFT != (gravity & Gravity.LEFT)) && (Gravity.RIGHT == (gravity & Gravity.RIGHT))) {
                right = mPrefix;
            } else {
                left = mPrefix;
            }
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Sets the prefix text shown as a compound drawable.
     * 
     * @param text
     *            The prefix to show.
     */
    public void setPrefixText(CharSequence text) {
        mPrefix = new EditTextHintDrawable(this, text);
        // setCompoundDrawables uses the bounds exactly as given, so they must be set here.
        mPrefix.setBounds(0, 0, mPrefix.getIntrinsicWidth(), mPrefix.getIntrinsicHeight());

        Drawable[] drawables = getCompoundDrawables();
        // Applying the current drawables again goes through the override above, which puts the new
        // prefix in place of the old one.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
