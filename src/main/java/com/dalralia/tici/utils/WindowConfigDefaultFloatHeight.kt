/*
 * Returns 40% of the screen height on each call, so 2000 gives 800.
 */
package com.dalralia.tici.utils

import com.blankj.utilcode.util.ScreenUtils

internal object WindowConfigDefaultFloatHeight : (() -> Float) {
    override fun invoke() = ScreenUtils.getScreenHeight() * .4f
}
