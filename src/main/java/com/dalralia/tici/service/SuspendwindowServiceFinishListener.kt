/*
 * When the countdown button finishes, this starts playback for the configured play mode, restores
 * the clear-mode view, hides the countdown and marks the given view selected.
 */
package com.dalralia.tici.service

import android.view.View
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.dalralia.tici.widget.CountDownButton

class SuspendwindowServiceFinishListener(private val service: SuspendwindowService, private val view: View) :
    CountDownButton.OnFinishListener {

    override fun finish() {
        // A play mode matching neither constant starts nothing, but the three steps below still
        // run.
        when (WindowConfig.playMode) {
            Constants.PLAYMODE_BAIDU -> FloatWindowViewModel.isBaidutts.postValue(true)
            Constants.PLAYMODE_DEFAULT -> FloatWindowViewModel.speedRolling.postValue(true)
        }
        service.initClearModeView(WindowConfig.clearMode)
        service.countdown.visibility = View.GONE
        view.isSelected = true
    }

}
