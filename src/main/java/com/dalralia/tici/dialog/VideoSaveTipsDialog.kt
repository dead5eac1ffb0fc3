/*
 * Dialog with back and save buttons that passes each tap to a caller-supplied DialogClickListener.
 * It never dismisses itself, so the listener decides what happens next.
 */
package com.dalralia.tici.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.dalralia.bugandroid.R

class VideoSaveTipsDialog(context: Context) : AlertDialog(context) {

    /**
     * Nullable, so taps made before setClickListener are ignored. The listener is read at tap
     * time, which means it can also be set after onCreate.
     */
    private var listener: DialogClickListener? = null

    fun setClickListener(listener: DialogClickListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_save_tips)
        findViewById<TextView>(R.id.tv_back)
            .setOnClickListener {
                listener?.directBack()
            }
        findViewById<TextView>(R.id.tv_save)
            .setOnClickListener { listener?.saveVideo() }

    }

    interface DialogClickListener {
        fun directBack()
        fun saveVideo()
    }




}
