/*
 * Builds enter and exit animators for a floating view by passing its layout params, window manager
 * and the config's side pattern to the config's floatAnimator; both return null when no
 * floatAnimator is set.
 */
package com.dalralia.easyfloat.anim

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.dalralia.easyfloat.data.FloatConfig
import com.dalralia.easyfloat.interfaces.OnFloatAnimator

/**
 * 出入场动画管理类
 */
internal class AnimatorManager(
    private val view: View,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val config: FloatConfig
) {

    fun enterAnim(): Animator? = config.floatAnimator?.enterAnim(view, params, windowManager,config.sidePattern)

    fun exitAnim(): Animator? = config.floatAnimator?.exitAnim(view, params, windowManager,config.sidePattern)

}
