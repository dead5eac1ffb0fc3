/*
 * Returns 95% of the screen height on each call, so 2000 gives 1900.
 */
package com.dalralia.tici.utils

import com.blankj.utilcode.util.ScreenUtils

  internal object WindowConfigDefaultMaxHeight : (() -> Float) {
        override fun invoke() = ScreenUtils.getScreenHeight() * .95f
    }
