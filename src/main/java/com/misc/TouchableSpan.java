/*
 * Clickable text span whose colours follow a pressed flag. setPressed only stores the flag, and
 * each later updateDrawState paints the pressed text and background colours while the flag is set,
 * or the normal text colour otherwise, and never underlines.
 */
package com.misc;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in its normal colour, and in the pressed colours while pressed.
 */
public abstract class TouchableSpan extends ClickableSpan {
    private final int mNormalTextColor;
    private final int mPressedTextColor;
    private final int mPressedBackgroundColor;
    private boolean mIsPressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    public void setPressed(boolean isPressed) {
        mIsPressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        // A background of 0 is fully transparent, so an unpressed span draws no highlight.
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : 0;
        ds.setUnderlineText(false);
    }
}
