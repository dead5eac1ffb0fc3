/*
 * Returns half the screen width on each call, so 1080 gives 540.
 */
package com.dalralia.tici.utils

import com.blankj.utilcode.util.ScreenUtils

 internal object WindowConfigDefaultMinWidth : (() -> Float) {
        override fun invoke() = ScreenUtils.getScreenWidth() * .5f
    }
