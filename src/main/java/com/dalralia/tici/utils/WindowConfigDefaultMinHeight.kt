/*
 * Returns 30% of the screen height on each call, so 2000 gives 600.
 */
package com.dalralia.tici.utils

import com.blankj.utilcode.util.ScreenUtils

 internal object WindowConfigDefaultMinHeight : (() -> Float) {
        override fun invoke() = ScreenUtils.getScreenHeight() * .3f
    }
