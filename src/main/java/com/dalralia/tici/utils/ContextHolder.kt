package com.dalralia.tici.utils

import android.content.Context
import com.zaltelio.MainApplication

/**
 * Read when this file's class loads, so mApplication must already be set.
 */
public val appContext: Context = MainApplication.mApplication
