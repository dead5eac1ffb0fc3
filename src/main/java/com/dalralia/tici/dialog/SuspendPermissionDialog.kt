/*
 * Dialog built from the open-suspend-permission layout. Its button launches MainActivity with the
 * extra "permission" set to "suspend" and then dismisses the dialog.
 */
package com.dalralia.tici.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dalralia.bugandroid.MainActivity
import com.dalralia.bugandroid.R

class SuspendPermissionDialog(context: Context) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_suspend_permission)

        findViewById<TextView>(R.id.tv_open_suspend_permission).setOnClickListener {
            Intent(context, MainActivity::class.java).apply {
                // NEW_TASK is required because the context may not be an Activity, and starting an
                // activity from a non-activity context needs this flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("permission", "suspend")
                context.startActivity(this)
            }
            this@SuspendPermissionDialog.dismiss()
        }
    }




}
