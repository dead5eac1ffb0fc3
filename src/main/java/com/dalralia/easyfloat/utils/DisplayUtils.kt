/*
 * Converts dp to pixels using screen density, rounding half up.
 */
package com.dalralia.easyfloat.utils

import android.content.Context

object DisplayUtils {
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
