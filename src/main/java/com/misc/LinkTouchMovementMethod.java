/*
 * Replaces LinkMovementMethod's touch handling for TouchableSpan. On down, the span under the
 * finger is pressed and selected. Moving off it releases it. Lifting on the same span clicks it,
 * and any other end to the touch releases it without a click. Every event is consumed, and the
 * view is redrawn so the pressed state shows.
 */
package com.misc;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Presses the TouchableSpan under a touch and clicks it when the touch is released on it.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Created on first use and shared, so every TextView using it shares mPressedSpan as well.
     */
    private static LinkTouchMovementMethod sInstance;
    private TouchableSpan mPressedSpan;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkTouchMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        TouchableSpan span = getPressedSpan(textView, spannable, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stored even when null, so a touch that starts off any span never clicks.
            mPressedSpan = span;
            if (span != null) {
                span.setPressed(true);
                // The selection marks the span's text while it is pressed.
                Selection.setSelection(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(span));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Leaving the span releases it, so lifting afterwards does not click.
            if (mPressedSpan != null && span != mPressedSpan) {
                release(spannable);
            }
        } else if (mPressedSpan != null) {
            if (event.getAction() == MotionEvent.ACTION_UP && span == mPressedSpan) {
                mPressedSpan.onClick(textView);
            }
            release(spannable);
        }
        textView.invalidate();
        return true;
    }

    private void release(Spannable spannable) {
        mPressedSpan.setPressed(false);
        mPressedSpan = null;
        Selection.removeSelection(spannable);
    }

    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        // Moves the touch point into the text layout by removing padding and adding the scroll
        // offset.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = textView.getLayout().getLineForVertical(y);
        // Gives the nearest character offset, so a touch past the end of a line maps to that
        // line's end.
        int offset = textView.getLayout().getOffsetForHorizontal(line, x);
        // Spans that cover the offset are returned, and the first one is used when spans overlap.
        TouchableSpan[] spans = spannable.getSpans(offset, offset, TouchableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
