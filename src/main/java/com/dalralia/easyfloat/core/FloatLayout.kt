/*
 * Hosts one float's layout view in its own WindowManager window. show adds the view, then the
 * window, then runs invokeView and any enter animation. dismiss removes the window, after the exit
 * animation when one is supplied. Dragging rewrites params.x and params.y and pushes them with
 * update. The child is turned by config.angle, while onMeasure and onLayout swap sizes so that it
 * fills the window.
 */
package com.dalralia.easyfloat.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.dalralia.easyfloat.anim.AnimatorManager
import com.dalralia.easyfloat.data.FloatConfig

/**
 * 浮窗的根布局：放进 WindowManager，拖动时移动窗口，按角度旋转其中的布局
 */
internal class FloatLayout(context: Context, val config: FloatConfig) : FrameLayout(context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    val params = WindowManager.LayoutParams().apply {
        @Suppress("DEPRECATION")
        type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
        format = PixelFormat.RGBA_8888
        // Keys go to the app behind, and touches outside the window pass through.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        // Priority is widthHeight, then MATCH_PARENT from the match flags, then WRAP_CONTENT.
        width = config.widthHeight?.first ?: if (config.widthMatch) MATCH_PARENT else WRAP_CONTENT
        height = config.widthHeight?.second ?: if (config.heightMatch) MATCH_PARENT else WRAP_CONTENT
        // 以 90、270 度显示的浮窗取 rotate() 对调后的宽高
        if (config.angle / 90 % 2 == 1) width = height.also { height = width }
        val location = config.locationPair
        // With a location, TOP|START makes x and y plain offsets from the top-left; otherwise they
        // offset from config.gravity.
        gravity = if (location != null) Gravity.TOP or Gravity.START else config.gravity
        x = location?.first ?: config.offsetPair.first
        y = location?.second ?: config.offsetPair.second
    }

    /**
     * A getter, so each use builds a fresh AnimatorManager from the current params.
     */
    private val animatorManager get() = AnimatorManager(this, params, windowManager, config)

    fun show() {
        addView(config.layoutView)
        windowManager.addView(this, params)
        // Runs after the window is added, so invokeView acts on an attached view.
        config.invokeView?.invoke(config.layoutView!!)
        animatorManager.enterAnim()?.start()
    }

    fun dismiss() {
        // Without an exit animator, the window is removed at once.
        val exit = animatorManager.exitAnim() ?: return windowManager.removeView(this)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = windowManager.removeView(this@FloatLayout)
        })
        exit.start()
    }

    fun update() = windowManager.updateViewLayout(this, params)

    fun rotate() {
        // Steps through 0, 90, 180 and 270, then back to 0.
        config.angle = (config.angle + 90) % 360
        params.width = params.height.also { params.height = params.width }
        update()
    }

    // 横向（1、3）时按对调的宽高测量布局，旋转后正好铺满窗口
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (config.angle / 90 % 2 == 0) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val child = getChildAt(0) ?: return
        // Centers the child, which may be larger than the window. For example, a 300x600 window
        // with a child measured at 600x300 places it at (-150,150)-(450,450). A 90 degree turn
        // about its center then covers the whole window.
        val x = (width - child.measuredWidth) / 2
        val y = (height - child.measuredHeight) / 2
        child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
        child.rotation = config.angle.toFloat()
    }

    /**
     * Once a drag starts, this returns true and takes the rest of the gesture from the child
     * views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = drag(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        drag(event)
        return true
    }

    private fun drag(event: MotionEvent): Boolean {
        val dx = event.rawX - lastX
        val dy = event.rawY - lastY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragging = false
            MotionEvent.ACTION_MOVE -> {
                // 从按下处起超过 touchSlop 才开始拖动
                if (config.dragEnable && !dragging && dx * dx + dy * dy < touchSlop * touchSlop) return false
                if (config.dragEnable) {
                    dragging = true
                    // dx and dy are deltas since the last recorded event, so each move shifts the
                    // window by the finger's travel.
                    params.x += dx.toInt()
                    params.y += dy.toInt()
                    update()
                }
            }
        }
        // Recorded for every event that reaches here, including down. The slop check returns
        // earlier, so its distance keeps growing from the press point.
        lastX = event.rawX
        lastY = event.rawY
        return dragging
    }
}
