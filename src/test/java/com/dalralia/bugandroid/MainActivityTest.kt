/*
 * Robolectric tests of app entry through BugAndroidManager.instance. The first follows a
 * floating-window request made without overlay permission through MainActivity's permission prompt
 * until the window is shown. The second checks the caption list kept as JSON in
 * BugSharedPreference. The manager and the preference store are shared singletons, so each test
 * first sets the state it reads.
 */
package com.dalralia.bugandroid

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.service.SuspendwindowService
import com.dalralia.tici.utils.BugSharedPreference
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.google.gson.Gson
import com.utils.mob.ATRNMobPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use shadows the application of the test that is running now.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun windowWithoutPermissionOpensMainWhichStartsServicesAndAsksThenShows() {
        ShadowSettings.setCanDrawOverlays(false)
        BugAndroidManager.instance.mainToshowWindow()
        val intent = app.nextStartedActivity
        // Without overlay permission the window is not shown; instead MainActivity is started with
        // extra permission="window".
        assertEquals(MainActivity::class.java.name to "window", intent.component!!.className to intent.getStringExtra("permission"))
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() // created at start on a phone
        // The added pushData extra lets setup also check that MainActivity hands it on to
        // ATRNMobPush.pushDataString.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.putExtra("pushData", "{\"id\":7}")).setup().get()
        assertEquals("{\"id\":7}", ATRNMobPush.pushDataString)
        assertEquals(SuspendwindowService::class.java.name, app.nextStartedService.component!!.className)
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        // The result code does not decide the outcome. With permission now granted, even a
        // cancelled return shows the window once the main looper runs.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, FloatWindowViewModel.isShowSuspendWindow.value)
    }

    @Test
    fun captionStoreSortsByCreateTimePicksAndSavesSelection() {
        val manager = BugAndroidManager.instance
        BugSharedPreference.putAValue(Constants.LIST_CAPTION, "[]")
        assertNull(manager.getSelectCaption())
        BugSharedPreference.putAValue(Constants.LIST_CAPTION, Gson().toJson(
            listOf(Caption(3, "c", "C", 30, false), Caption(1, "a", "A", 10, true), Caption(2, "b", "B", 20, false))))
        // The captions are stored out of order and read back sorted by the fourth field (10, 20,
        // 30), so the ids come out 1, 2, 3.
        assertEquals(listOf(1, 2, 3), manager.getCaptionList().map { it.id })
        assertEquals(1, manager.getSelectCaption()!!.id)
        manager.selectCaptionFromId(3)
        val saved = Gson().fromJson(BugSharedPreference.getAValue(Constants.LIST_CAPTION, "[]") as String, Array<Caption>::class.java)
        assertEquals(listOf(1 to false, 2 to false, 3 to true), saved.map { it.id to it.isSelected })
        // Selecting an id that no caption has leaves no caption selected.
        manager.selectCaptionFromId(99)
        assertNull(manager.getSelectCaption())
    }
}
