/*
 * Returns the full screen width as an Int, read on each call.
 */
package com.dalralia.tici.utils

import com.blankj.utilcode.util.ScreenUtils

 internal object WindowConfigDefaultMaxWidth : (() -> Int) {
        override fun invoke() = ScreenUtils.getScreenWidth()
    }
