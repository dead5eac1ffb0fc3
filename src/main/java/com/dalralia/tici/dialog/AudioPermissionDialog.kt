/*
 * Shows a dialog built from the dialog_audio_permission layout, which offers two ways out. The
 * close icon only dismisses the dialog. The tips row first hides the EasyFloat window tagged
 * "setting" and then dismisses.
 */
package com.dalralia.tici.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dalralia.bugandroid.R
import com.dalralia.easyfloat.EasyFloat

class AudioPermissionDialog(context: Context,private val topside:Boolean) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_audio_permission)
        // When topside is true, the window becomes an overlay type so it can appear above other
        // apps. API 26 and later require TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_SYSTEM_ALERT.
        if(topside){
            if (Build.VERSION.SDK_INT>=26){
                window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }else{
                window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            }
        }
        findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            this@AudioPermissionDialog.dismiss()
        }
        findViewById<RelativeLayout>(R.id.tv_permission_tips).setOnClickListener {
            EasyFloat.hide("setting")
            this@AudioPermissionDialog.dismiss()

        }
    }




}
