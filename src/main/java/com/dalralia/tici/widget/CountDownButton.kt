/*
 * Wraps CountDownTimer for a TextView label. The label changes in three steps: the start text,
 * then a whole-second count on each tick, then the end text. It reports the end to a single
 * listener, which may be set before or after the timer runs.
 */
package com.dalralia.tici.widget

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 在 textView 上从 seconds 倒数（每 intervalSeconds 秒一次），结束时显示 endText 并通知 OnFinishListener；
 * 设监听前已结束（0 秒时 start() 里就结束）的，设监听时通知
 */
class CountDownButton(
    private val textView: TextView,
    private val startText: String,
    private val endText: String,
    seconds: Int,
    intervalSeconds: Int
) {

    fun interface OnFinishListener {
        fun finish()
    }

    private var listener: OnFinishListener? = null
    private var finishedUnheard = false

    /**
     * Seconds become milliseconds, e.g. 3 seconds at a 1-second interval gives 3000 ms and 1000
     * ms.
     */
    private val timer = object : CountDownTimer(seconds * 1000L, intervalSeconds * 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up, so 2001 ms left shows 3 and 1000 ms shows 1.
            textView.text = ((millisUntilFinished + 999) / 1000).toString()
        }

        override fun onFinish() {
            textView.text = endText
            // Remembers an unheard finish so setOnFinishListener can deliver it later.
            finishedUnheard = listener == null
            listener?.finish()
        }
    }

    fun start() {
        textView.text = startText
        timer.start()
    }

    fun setOnFinishListener(listener: OnFinishListener) {
        this.listener = listener
        if (finishedUnheard) listener.finish()
    }
}
