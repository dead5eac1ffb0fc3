/*
 * Keeps one FloatLayout per tag in a process-wide map. Builder collects a FloatConfig, and its
 * show swaps in a new window under that tag. The static methods then look the tag up and act on
 * its window or config. A null tag is an ordinary key. A call for a tag with no window does
 * nothing or returns null or 0.
 */
package com.dalralia.easyfloat

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.dalralia.easyfloat.core.FloatLayout
import com.dalralia.easyfloat.data.FloatConfig
import com.dalralia.easyfloat.enums.ShowPattern
import com.dalralia.easyfloat.interfaces.OnFloatAnimator

/**
 * 系统浮窗：Builder 创建，之后按 tag 操作
 */
object EasyFloat {

    /**
     * Entries are added by Builder.show and removed only by dismiss.
     */
    private val floats = mutableMapOf<String?, FloatLayout>()

    @JvmStatic
    fun with(context: Context) = Builder(context)

    @JvmStatic
    fun show(tag: String? = null) {
        // show and hide change visibility only; the window stays added and keeps its position.
        floats[tag]?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(tag: String? = null) {
        floats[tag]?.visibility = View.GONE
    }

    @JvmStatic
    fun dismiss(tag: String? = null) {
        // Removing the entry first lets a new window take the tag while the old one plays its exit
        // animation.
        floats.remove(tag)?.dismiss()
    }

    @JvmStatic
    fun getFloatView(tag: String? = null): View? = floats[tag]?.config?.layoutView

    @JvmStatic
    fun getParams(tag: String? = null): WindowManager.LayoutParams? = floats[tag]?.params

    @JvmStatic
    fun updateFloat(tag: String? = null, x: Int, y: Int, width: Int, height: Int) {
        // Writes all four params, then pushes them to the window in one update.
        floats[tag]?.apply {
            params.x = x
            params.y = y
            params.width = width
            params.height = height
            update()
        }
    }

    @JvmStatic
    fun dragEnable(dragEnable: Boolean, tag: String? = null) {
        // FloatLayout reads dragEnable on every move, so the change applies even mid-gesture.
        floats[tag]?.config?.dragEnable = dragEnable
    }

    /**
     * 浮窗顺时针转四分之一圈
     */
    @JvmStatic
    fun setAngle(context: Context, tag: String? = null) {
        // Rotation also swaps the window's width and height; see FloatLayout.rotate.
        floats[tag]?.rotate()
    }

    @JvmStatic
    fun getAngle(tag: String? = null): Int = floats[tag]?.config?.angle ?: 0

    /**
     * 浮窗方向：0 竖直，1 右转，2 倒置，3 左转
     */
    @JvmStatic
    fun getParentViewDirection(tag: String? = null): Int = getAngle(tag) / 90 % 4

    /**
     * Each Builder owns one FloatConfig, so calling show twice on the same Builder gives both
     * windows the same config object.
     */
    class Builder(private val context: Context) {
        private val config = FloatConfig()

        fun setTag(floatTag: String?) = apply { config.floatTag = floatTag }

        fun setShowPattern(showPattern: ShowPattern) = apply { config.showPattern = showPattern }

        fun setDragEnable(dragEnable: Boolean) = apply { config.dragEnable = dragEnable }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            config.gravity = gravity
            config.offsetPair = Pair(offsetX, offsetY)
        }

        /**
         * A location makes FloatLayout use TOP|START with these as x and y, overriding setGravity.
         */
        fun setLocation(x: Int, y: Int) = apply { config.locationPair = Pair(x, y) }

        fun setAnimator(floatAnimator: OnFloatAnimator?) = apply { config.floatAnimator = floatAnimator }

        /**
         * Takes precedence over setMatchParent when FloatLayout sizes the window.
         */
        fun setWidthHeight(width: Int, height: Int) = apply { config.widthHeight = Pair(width, height) }

        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
            config.widthMatch = widthMatch
            config.heightMatch = heightMatch
        }

        fun setAngle(angle: Int) = apply { config.angle = angle }

        fun setLayout(layoutView: View, invokeView: ((View) -> Unit)? = null) = apply {
            config.layoutView = layoutView
            config.invokeView = invokeView
        }

        /**
         * 显示浮窗；同 tag 的旧浮窗先关闭
         */
        fun show() {
            // Closing any old window first keeps at most one window per tag.
            dismiss(config.floatTag)
            val layout = FloatLayout(context, config)
            // Registered before show, so invokeView can already reach this window through
            // EasyFloat by tag.
            floats[config.floatTag] = layout
            layout.show()
        }
    }
}
