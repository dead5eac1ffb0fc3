/*
 * Reports whether any running service listed by ActivityManager has the given class name.
 */
package com.dalralia.tici.utils

import android.app.ActivityManager
import android.content.Context

object BugUtils {

    /**
     * 判断服务是否正在运行
     */
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, className: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for the whole list, not the first few entries.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }
}
