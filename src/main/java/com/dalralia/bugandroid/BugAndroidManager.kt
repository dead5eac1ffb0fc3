/*
 * Opens app screens, starts background services and reads and writes the caption list, which is
 * stored as one JSON array under the "list_caption" preference. The window entry point checks the
 * overlay permission before it shows anything. The prompt screens receive the first caption of the
 * create_time-sorted list as JSON. A selection change loads the whole list, changes it and saves
 * it back in sorted order.
 */
package com.dalralia.bugandroid

import android.content.Context
import android.content.Intent
import com.dalralia.easyfloat.permission.PermissionUtils
import com.dalralia.tici.activity.PromptBoardActivity
import com.dalralia.tici.activity.ShootPromptActivity
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.service.BaiduttsService
import com.dalralia.tici.service.BottomSettingService
import com.dalralia.tici.service.SuspendwindowService
import com.dalralia.tici.utils.BugSharedPreference
import com.dalralia.tici.utils.BugUtils
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.PromptBoardConfig
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.utils.appContext
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BugAndroidManager private constructor() {

    companion object {
        /**
         * The instance is created on first access, and synchronized lazy initialization gives
         * concurrent first callers the same object.
         */
        val instance: BugAndroidManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BugAndroidManager()
        }
    }

    fun mainToshowWindow() {
        if (PermissionUtils.checkPermission(appContext)) {
            FloatWindowViewModel.isShowSuspendWindow.postValue(true)
        } else {
            // Without the permission, MainActivity is opened with the extra permission=window, and
            // NEW_TASK is needed when starting an activity from a non-Activity context.
            val startMainActivity = Intent(appContext, MainActivity::class.java)
            startMainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startMainActivity.putExtra("permission", "window")
            appContext.startActivity(startMainActivity)
        }
    }

    fun mainToshowPromptBoard() {
        val startMainActivity = Intent(appContext, PromptBoardActivity::class.java)
        startMainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The caption is passed under the key "caption" as a Gson JSON string, using the entry
        // with the smallest create_time.
        startMainActivity.putExtra("caption", Gson().toJson(getCaptionList()[0]))
        appContext.startActivity(startMainActivity)
    }

    fun mainToshowShootPrompt() {
        val startMainActivity = Intent(appContext, ShootPromptActivity::class.java)
        startMainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startMainActivity.putExtra("caption", Gson().toJson(getCaptionList()[0]))
        appContext.startActivity(startMainActivity)
    }

    fun startServices() {
        checkAndStartService(SuspendwindowService::class.java)
        checkAndStartService(BottomSettingService::class.java)
        // The TTS service starts only in play mode PLAYMODE_BAIDU or AI pattern; the other two services
        // always start.
        if (WindowConfig.playMode == Constants.PLAYMODE_BAIDU ||
            PromptBoardConfig.isAIpattern) {
            checkAndStartService(BaiduttsService::class.java)
        }
    }

    private fun checkAndStartService(service: Class<*>) {
        // The service is started only when isServiceRunning reports it absent, so repeated
        // startServices calls don't re-send start intents.
        if (!BugUtils.isServiceRunning(appContext, service.name)) {
            appContext.startService(Intent(appContext, service))
        }
    }

    fun getCaptionList(): ArrayList<Caption> {
        // The "[]" default makes a missing preference parse to an empty list.
        val json:String = BugSharedPreference.getAValue("list_caption","[]") as String
        val type = object :TypeToken<ArrayList<Caption>>(){}.type
        val sLists:ArrayList<Caption> = Gson().fromJson(json,type)
        if(sLists.size > 1){
            // The sort is ascending, so index 0 is the oldest caption, and lists of zero or one
            // item are returned as parsed.
            sLists.sortBy { it.create_time }
        }
        return sLists
    }
    /**
     * Returns the first caption flagged isSelected in create_time order, or null when the list is
     * empty or none is flagged.
     */
    fun getSelectCaption(): Caption? {
        val list = getCaptionList()
        if(list.size == 0){
            return null
        }
        for(item in list){
            if(item.isSelected) {
                return item
            }
        }
        return null
    }

    fun selectCaptionFromId(selectId:Int){
        val list = getCaptionList()
        if(list.size == 0){
            return
        }
        for(item in list){
            // Every caption whose id matches is selected and all others are cleared, so an unknown
            // id leaves nothing selected.
            item.isSelected = item.id == selectId
        }
        BugSharedPreference.putAValue("list_caption", Gson().toJson(list))
    }
}
