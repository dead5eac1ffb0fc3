/*
 * Reports whether this app may currently draw overlay windows.
 */
package com.dalralia.easyfloat.permission

import android.content.Context
import android.provider.Settings

/**
 * 悬浮窗权限
 */
object PermissionUtils {
    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}
