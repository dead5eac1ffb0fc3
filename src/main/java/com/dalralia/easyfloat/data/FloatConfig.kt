package com.dalralia.easyfloat.data

import android.view.Gravity
import android.view.View
import com.dalralia.easyfloat.enums.ShowPattern
import com.dalralia.easyfloat.enums.SidePattern
import com.dalralia.easyfloat.interfaces.OnFloatAnimator

/**
 * 浮窗的配置，Builder 写入，窗口读取
 */
data class FloatConfig(
    var floatTag: String? = null,
    var layoutView: View? = null,
    var invokeView: ((View) -> Unit)? = null,
    var showPattern: ShowPattern = ShowPattern.ALL_TIME,
    var dragEnable: Boolean = true,
    var gravity: Int = Gravity.TOP or Gravity.START,
    var offsetPair: Pair<Int, Int> = Pair(0, 0),
    var locationPair: Pair<Int, Int>? = null,
    var widthHeight: Pair<Int, Int>? = null,
    var widthMatch: Boolean = false,
    var heightMatch: Boolean = false,
    // 旋转角度，90 的倍数
    var angle: Int = 0,
    var floatAnimator: OnFloatAnimator? = null,
    var sidePattern: SidePattern = SidePattern.DEFAULT
)
