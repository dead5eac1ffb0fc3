/*
 * Starts the app's services at creation. Launches from both onCreate and onNewIntent go through
 * askOverlayPermission. When overlay drawing is not yet allowed, the return from the system
 * settings screen lands in onActivityResult, which checks again before showing the window.
 */
package com.dalralia.bugandroid

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.dalralia.easyfloat.permission.PermissionUtils
import com.facebook.react.ReactActivity
import com.utils.mob.ATRNMobPush

/**
 * React Native 主界面：启动提词服务；带 permission=window/suspend 打开时申请悬浮窗权限，获准后显示提词浮窗
 */
class MainActivity : ReactActivity() {

    private val requestOverlay = 1

    override fun getMainComponentName(): String = "BugAndroid"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A pushData extra is stored for the push module before services start. Without one, the
        // stored value is left unchanged.
        intent.getStringExtra("pushData")?.let { ATRNMobPush.pushDataString = it }
        BugAndroidManager.instance.startServices()
        askOverlayPermission(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the held intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent)
        askOverlayPermission(intent)
    }

    private fun askOverlayPermission(intent: Intent) {
        val permission = intent.getStringExtra("permission")
        if (permission != "window" && permission != "suspend") return
        if (PermissionUtils.checkPermission(this)) {
            BugAndroidManager.instance.mainToshowWindow()
        } else {
            startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), requestOverlay
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored; only the live permission state decides whether the window is
        // shown.
        if (requestCode == requestOverlay && PermissionUtils.checkPermission(this)) {
            BugAndroidManager.instance.mainToshowWindow()
        }
    }
}
