/*
 * Shared constants: tag strings, the two play-mode codes compared against WindowConfig.playMode,
 * and permission names.
 */
package com.dalralia.tici.utils

import android.Manifest

object Constants {

    const val TAG_SUSPEND = "suspend"
    const val TAG_MINIMIZE = "mininize"

    const val TAG_PERMISSION = "audio_permission"

    const val TAG_SETTING = "setting"

    const val PLAYMODE_BAIDU = 0x3333
    const val PLAYMODE_DEFAULT = 0x2222


    const val AUDIOPERMISSION = Manifest.permission.RECORD_AUDIO
    const val ALERTWINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW

    const val LIST_CAPTION = "list_caption"
}
