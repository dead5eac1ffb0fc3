/*
 * Lets a seek bar listener implement only onProgressChanged; both touch-tracking callbacks do
 * nothing.
 */
package com.dalralia.tici.listener

import android.widget.SeekBar

/**
 * 只需实现 onProgressChanged 的进度条监听
 */
interface CustomSeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
