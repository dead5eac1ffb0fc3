package com.dalralia.tici.utils

import android.content.Context
import com.zaltelio.MainApplication

/**
 * The running Application, read on each use (a test host starts a new Application per test).
 */
public val appContext: Context get() = MainApplication.mApplication
