/*
 * Returns 90% of the screen width on each call, so 1080 gives 972.
 */
package com.dalralia.tici.utils

import com.blankj.utilcode.util.ScreenUtils

internal object WindowConfigDefaultFloatWidth : (() -> Float) {
    override fun invoke() = ScreenUtils.getScreenWidth() * .9f
}
