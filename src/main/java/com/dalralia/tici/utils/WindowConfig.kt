/*
 * Holds the floating prompter window's settings and reading state as properties of one shared
 * object, each kept across launches by a Serialize delegate that falls back to its default when
 * nothing is stored. Size defaults come from the system display metrics, read once on first access
 * and then cached by lazy. For example, on a 1080×2400 screen the window defaults to 1080×800,
 * with minimums of 540×600.
 */
package com.dalralia.tici.utils

import android.content.res.Resources
import android.graphics.Color
import com.dalralia.tici.bean.Caption
import com.drake.serialize.serialize.serial
import com.drake.serialize.serialize.serialLazy

/**
 * 自动提示窗口相关设置类
 */
object WindowConfig {

    /**
     * Opaque black in ARGB; the literal is larger than Int.MAX_VALUE, so it is kept as a Long.
     */
    private const val DEFAULT_FLOAT_BACKGROUND = 0xFF000000L

    /**
     * Resources.getSystem() gives whole-screen metrics, so these values use the orientation in
     * effect at first access.
     */
    val DEFAULT_MAX_WIDTH: Int by lazy { Resources.getSystem().displayMetrics.widthPixels }
    val DEFAULT_MAX_HEIGHT: Float by lazy { Resources.getSystem().displayMetrics.heightPixels.toFloat() }
    val DEFAULT_MIN_WIDTH: Float by lazy { DEFAULT_MAX_WIDTH / 2F }
    val DEFAULT_MIN_HEIGHT: Float by lazy { DEFAULT_MAX_HEIGHT / 4F }

    /**
     * A new window starts full screen width and one third of the screen height.
     */
    private val DEFAULT_FLOAT_WIDTH: Float by lazy { DEFAULT_MAX_WIDTH.toFloat() }
    private val DEFAULT_FLOAT_HEIGHT: Float by lazy { DEFAULT_MAX_HEIGHT / 3F }

    /**
     * 悬浮窗宽度
     */
    var floatWidth: Float by serialLazy(DEFAULT_FLOAT_WIDTH)

    /**
     * 悬浮窗高度
     */
    var floatHeight: Float by serialLazy(DEFAULT_FLOAT_HEIGHT)

    var floatBackgroundColor: Long by serial(DEFAULT_FLOAT_BACKGROUND)

    /**
     * 文字大小
     */
    var textSize: Int by serial(3)

    /**
     * 文字颜色
     */
    var textColor: Int  by serial(Color.WHITE)

    /**
     * 滚动速度
     */
    var scrollSpeed: Long by serial(35L)

    /**
     * 透明程度
     */
    var alpha:Int by serial(5)

    /**
     * 文章ID
     */
    var captionId: Int by serial(0)

    /**
     * 文本数据
     */
    var captionText: String by serial("")

    /**
     * 旋转角度
     */
    var angle:Int by serial(0)

    /**
     * 播放模式
     */
    var playMode:Int by serial(Constants.PLAYMODE_DEFAULT)

    /**
     * 循环播放
     */
    var circulate:Boolean by serial(false)

    /**
     * 清除模式
     */
    var clearMode:Boolean by serial(false)

    /**
     * 参考线显示
     */
    var referenceline:Boolean by serial(false)

    var referencehight:Int by serial(0)



    /**
     * 记录阅读文章
     */
    var captionDatas: ArrayList<Caption> by serial(arrayListOf())

    /**
     * 对应captionText选区范围
     */
    var readingAreas: Int by serial(0)

    /**
     * 句高度
     */
    var frameHeight: Float by serial(0F)

    var aiTimes: Int by serial(10)

    var membership: Boolean by serial(true)
}
