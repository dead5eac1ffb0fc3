/*
 * Exercises the floating "suspend" prompter window that SuspendwindowService shows: playback with
 * a three-second countdown and timed scrolling, pause, restart, resizing by dragging, rotation,
 * hiding and minimising, the camera row and closing. Setup resets the view model's LiveData,
 * allows overlays and stores two captions. The selected caption holds a 300-line text, then setup
 * starts the service and asks the manager to show the window. Tests write WindowConfig directly,
 * and the window reads it while playing, so a value set mid-test takes effect from that point.
 * Helpers find views by window tag, click while advancing the main looper, and send a drag gesture
 * to the resize handle.
 */
package com.dalralia.tici.service

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.bugandroid.BugAndroidManager
import com.dalralia.bugandroid.MainActivity
import com.dalralia.bugandroid.R
import com.dalralia.easyfloat.EasyFloat
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.utils.BugSharedPreference
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SuspendwindowServiceTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * 300 lines make the text far taller than the window, so scrolling has room to move.
     */
    private val text = (1..300).joinToString("\n") { "line $it" }
    private lateinit var service: ServiceController<SuspendwindowService>

    @Before
    fun showWindow() {
        // FloatWindowViewModel lives for the whole process: each test starts with fresh LiveData
        FloatWindowViewModel::class.java.declaredFields.filter { it.type == MutableLiveData::class.java }
            .forEach { it.isAccessible = true; it.set(null, MutableLiveData<Any>()) }
        ShadowSettings.setCanDrawOverlays(true)
        // The second caption carries the long text and is the selected one, so the window opens
        // showing it.
        BugSharedPreference.putAValue(Constants.LIST_CAPTION, Gson().toJson(
            listOf(Caption(1, "a", "other", 2, false), Caption(2, "b", text, 1, true))))
        // The service is created and given one start command (flags 0, startId 1) before the
        // manager shows the window.
        service = Robolectric.buildService(SuspendwindowService::class.java).create().startCommand(0, 1)
        BugAndroidManager.instance.mainToshowWindow()
        looper.idleFor(Duration.ofMillis(100))
    }

    @After
    fun closeWindows() {
        EasyFloat.dismiss("suspend")
        // The "mininize" window only exists after a test minimises the prompter window; dismissing
        // an absent tag is part of every teardown.
        EasyFloat.dismiss("mininize")
        service.destroy()
    }

    fun <T : View> view(id: Int, tag: String = "suspend") = EasyFloat.getFloatView(tag)!!.findViewById<T>(id)

    fun click(id: Int, tag: String = "suspend") {
        view<View>(id, tag).performClick()
        looper.idleFor(Duration.ofMillis(100))
    }

    /**
     * All three events share one timestamp. DOWN is at (100, 100), while MOVE and UP are at (100 +
     * dx, 100 + dy) because k is 0 then 1; drag(-40f, 30f) ends at (60, 130).
     */
    private fun drag(dx: Float, dy: Float) {
        val handle = view<View>(R.id.iv_float_drag)
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f).forEach { (a, k) ->
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100 + k * dx, 100 + k * dy, 0))
        }
        looper.idleFor(Duration.ofMillis(100))
    }

    @Test
    fun playsSelectedCaptionAfterCountdownAtScrollSpeedAndPauses() {
        assertEquals(text, view<TextView>(R.id.tv_text).text.toString())
        // Fallback line spacing must be off on the text view.
        assertFalse(view<TextView>(R.id.tv_text).isFallbackLineSpacing)
        // Set before play so the control grid is hidden while playing.
        WindowConfig.clearMode = true
        click(R.id.iv_float_play_pause)
        val countdown = view<TextView>(R.id.tv_countdown)
        // Reads the countdown text, then advances one second, three times, so the list holds what
        // was shown at 0, 1 and 2 seconds.
        val shown = (1..3).map { countdown.text.toString().also { looper.idleFor(Duration.ofSeconds(1)) } }
        assertEquals(listOf("3", "2", "1"), shown)
        assertEquals(View.GONE, countdown.visibility)
        assertEquals(View.GONE, view<View>(R.id.gridlayout_control).visibility)
        val scroll = view<NestedScrollView>(R.id.nestedscrollview)
        val start = scroll.scrollY
        // With speed 100, two seconds of virtual time must scroll 15 to 20 px; the range allows
        // for frame timing.
        WindowConfig.scrollSpeed = 100
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(scroll.scrollY - start in 15..20)
        // A second click on the same button pauses, and the scroll position then holds for a
        // further second.
        click(R.id.iv_float_play_pause)
        val paused = scroll.scrollY
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(paused, scroll.scrollY)
        // Tapping the text while paused brings the control grid back.
        click(R.id.tv_text)
        assertEquals(View.VISIBLE, view<View>(R.id.gridlayout_control).visibility)
        val tv = view<TextView>(R.id.tv_text)
        // Starting 500 px above the end of the text at speed 1, six seconds are enough to reach
        // the stopping point asserted below.
        scroll.scrollTo(0, tv.height - 500)
        WindowConfig.scrollSpeed = 1
        click(R.id.iv_float_play_pause)
        looper.idleFor(Duration.ofSeconds(6))
        // play stops where the text ends: its last line has just passed the window's top
        assertEquals(tv.height - tv.paddingBottom, scroll.scrollY)
    }

    @Test
    fun restartGoesToTopAndReplaysWhenCirculate() {
        // With circulate on, restart must return to the top and show the countdown again.
        WindowConfig.circulate = true
        view<NestedScrollView>(R.id.nestedscrollview).scrollTo(0, 200)
        click(R.id.iv_float_restart)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(0, view<NestedScrollView>(R.id.nestedscrollview).scrollY)
        assertEquals(View.VISIBLE, view<View>(R.id.tv_countdown).visibility)
    }

    @Test
    fun resizesWithinBoundsRotatesAndMinimises() {
        val params = EasyFloat.getParams("suspend")!!
        val (w, h) = params.width to params.height
        // The first drag shrinks the width by 40 and grows the height by 30; the second, far to
        // the left, must leave the size exactly as the first drag left it.
        drag(-40f, 30f)
        drag(-10000f, 0f)
        assertEquals(w - 40 to h + 30, params.width to params.height)
        // WindowConfig keeps the new size as floats.
        assertEquals(params.width.toFloat() to params.height.toFloat(), WindowConfig.floatWidth to WindowConfig.floatHeight)
        // The float view's parent is the window root, whose laid-out size must match the layout
        // params.
        val window = EasyFloat.getFloatView("suspend")!!.parent as View
        assertEquals(params.width to params.height, window.width to window.height)
        // The horizontal button turns the window by 90 degrees, recorded in both EasyFloat and
        // WindowConfig, and swaps the root's width and height.
        click(R.id.iv_float_horizontal)
        assertEquals(90 to 90, EasyFloat.getAngle("suspend") to WindowConfig.angle)
        assertEquals(h + 30 to w - 40, window.width to window.height)
        // The eye button hides the window, and the button on the "mininize" window shows it again.
        click(R.id.iv_float_eye)
        assertEquals(View.GONE, window.visibility)
        click(R.id.minimize, "mininize")
        assertEquals(View.VISIBLE, window.visibility)
        // opened again, also after a resize while turned, the window keeps its turned shape
        BugAndroidManager.instance.mainToshowWindow(); looper.idle()
        assertEquals(h + 30 to w - 40, EasyFloat.getParams("suspend")!!.run { width to height })
        // Dragging 20 px down while turned changes the second dimension from w - 40 to w - 20, and
        // reopening keeps that.
        drag(0f, 20f)
        BugAndroidManager.instance.mainToshowWindow(); looper.idle()
        assertEquals(h + 30 to w - 20, EasyFloat.getParams("suspend")!!.run { width to height })
    }

    @Test
    fun cameraRowToastsForMissingAppAndCloseReturnsToMain() {
        // With activity checking on, starting an activity that nothing resolves throws, so the
        // chosen camera app counts as not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(R.id.iv_float_camera)
        // Row 1 of the camera list names an app absent from the test device.
        view<RecyclerView>(R.id.rv_camera).getChildAt(1).performClick()
        looper.idle()
        // with the overlay permission granted ToastUtils shows its toast as an overlay window
        val windows = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }
        // Searches every window root for a toast message view holding the expected text.
        assertTrue(windows.any { it.findViewById<TextView>(android.R.id.message)?.text == "您手机未安装该应用" })
        // Closing removes the window and starts MainActivity.
        click(R.id.iv_float_close)
        assertNull(EasyFloat.getFloatView("suspend"))
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
