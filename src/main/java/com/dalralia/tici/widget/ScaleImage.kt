/*
 * A drag handle that turns each raw finger movement into a delta in its own rotated frame. It
 * passes the listener that delta and which half of its parent it sits in.
 */
package com.dalralia.tici.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.cos
import kotlin.math.sin

/**
 * 浮窗的拖拽缩放手柄：报告每次拖动的位移（按手柄自身旋转后的方向）
 */
class ScaleImage(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun interface OnScaledListener {
        fun onScaled(x: Float, y: Float, event: MotionEvent)
    }

    private var onScaled: ((isLeft: Boolean, x: Float, y: Float, event: MotionEvent) -> Unit)? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setOnScaledListener(listener: (isLeft: Boolean, x: Float, y: Float, event: MotionEvent) -> Unit) {
        onScaled = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Stops the parent from taking over the gesture, so the whole drag stays with the
            // handle.
            parent?.requestDisallowInterceptTouchEvent(true)
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            var degrees = 0f
            var v: View? = this
            // Adds up the rotation of this view and every ancestor view.
            while (v != null) {
                degrees += v.rotation
                v = v.parent as? View
            }
            val r = Math.toRadians(degrees.toDouble())
            val dx = event.rawX - lastX
            val dy = event.rawY - lastY
            // True when the handle's center lies left of the parent's center.
            val isLeft = left + width / 2 < ((parent as? View)?.width ?: 0) / 2
            // Rotates the screen delta into the handle's frame; at 90 degrees, dx 10 and dy 0 give
            // x 0 and y -10.
            onScaled?.invoke(isLeft, (dx * cos(r) + dy * sin(r)).toFloat(), (dy * cos(r) - dx * sin(r)).toFloat(), event)
        }
        // Updated on every event, including the down event, so the first move is measured from the
        // touch-down point.
        lastX = event.rawX
        lastY = event.rawY
        return true
    }
}
