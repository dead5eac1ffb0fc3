/*
 * Supplies optional enter and exit animators for a float window, given its root view, window
 * params, WindowManager and side pattern. Returning null means no animation.
 */
package com.dalralia.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.dalralia.easyfloat.enums.SidePattern

/**
 * 浮窗出入场动画
 */
interface OnFloatAnimator {
    fun enterAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator?
    fun exitAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator?
}
