/*
 * Shows the open-membership layout in an overlay window, so it can appear without its own activity
 * in front. Its button shows a short toast.
 */
package com.dalralia.tici.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.dalralia.bugandroid.R
import com.blankj.utilcode.util.ToastUtils

class MemberShipDialog(context: Context) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_membership)
        // Unlike AudioPermissionDialog, this dialog always sets the overlay type:
        // TYPE_APPLICATION_OVERLAY on API 26 and later, TYPE_SYSTEM_ALERT before that.
        if (Build.VERSION.SDK_INT>=26){
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }else{
            window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
        findViewById<TextView>(R.id.tv_open_suspend_permission).setOnClickListener {
            ToastUtils.showShort("开通会员")
        }
    }





}
