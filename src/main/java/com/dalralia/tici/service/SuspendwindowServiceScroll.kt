/*
 * Loops until the scope is cancelled: while speedRolling is true, it scrolls the text down one
 * pixel per step, pausing scrollSpeed milliseconds between steps.
 */
package com.dalralia.tici.service

import com.dalralia.easyfloat.utils.DisplayUtils
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 滚动文字
 */
internal suspend fun CoroutineScope.scrollText(
    service: SuspendwindowService,
    model: FloatWindowViewModel
) {
    service.apply {
        // The limit is measured once at the start, so later text changes don't move it.
        textHeight = contentTextView.measuredHeight
        while (isActive) {
            if (model.speedRolling.value == true && currentHeight < textHeight) {
                currentHeight++
                nestedscrollview.scrollTo(0, currentHeight)
                // The check is for exact equality, so rolling stops only when the scroll passes
                // exactly 400 dp short of the end.
                if (currentHeight == textHeight - DisplayUtils.dp2px(service, 400F)) {
                    model.speedRolling.postValue(false)
                    if (WindowConfig.circulate)
                        model.isScrollToTop.postValue(true)
                }
            }
            delay(WindowConfig.scrollSpeed)
        }
    }
}
