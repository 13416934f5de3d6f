/*
 * Renders a fixed piece of text as a Drawable, using a copy of an EditText's paint recolored to
 * that view's current hint color. The constructor measures the text once and stores a width, a
 * one-line height and a baseline. draw paints the text at x 0 on that baseline, and the intrinsic
 * size getters return those measurements truncated to int. Alpha and color filter changes apply
 * only to the private paint copy.
 */
package com.zenrivio.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;

final class EditTextHintDrawable extends Drawable
{
    
    private final CharSequence text;
    private final TextPaint paint = new TextPaint();
    private final float height;
    private final float baseline;
    private final float width;

    public EditTextHintDrawable(EditText v, CharSequence text)
    {
        this.text = text;
        // Paint.set copies the view's paint settings, so recoloring or changing alpha here leaves
        // the view's own paint untouched.
        paint.set(v.getPaint());
        paint.setColor(v.getCurrentHintTextColor());

        Paint.FontMetrics fm = paint.getFontMetrics();

        float textWidth = Layout.getDesiredWidth(this.text, paint);
        // Two pixels are added to the measured text width.
        this.width = textWidth + 2;

        // Center the text vertically within one line height.
        this.height = paint.getFontMetricsInt(null);
        // Splits the spare line height equally above and below the glyph box. With top -20, bottom
        // 5 and height 28, the padding is 1.5 and the baseline is 28 - 1.5 - 5 = 21.5.
        float totalPaddingY = (height - (fm.bottom - fm.top)) / 2;
        this.baseline = height - totalPaddingY - fm.bottom;
    }

    public final CharSequence getText()
    {
        return this.text;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        canvas.drawText(text, 0, text.length(), 0, baseline, paint);
    }

    @Override
    public final int getIntrinsicHeight()
    {
        return (int) height;
    }

    @Override
    public final int getIntrinsicWidth()
    {
        return (int) width;
    }

    @Override
    public final int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf)
    {
        paint.setColorFilter(cf);
    }
}
