/*
 * Drives the setting panel of the floating prompter window under Robolectric and checks that each
 * control changes both the "suspend" window's views and the matching WindowConfig value. Setup
 * resets the view model's LiveData, allows overlays and stores two captions as JSON. It then
 * starts the main activity and every service that activity asked for, shows the window and clicks
 * its setting icon, which opens the "setting" float window. Helpers find views inside a float
 * window by its tag and advance the main looper after each click so that posted work runs.
 * Teardown dismisses both windows and destroys the started services.
 */
package com.dalralia.tici.service

import android.Manifest
import android.app.AlertDialog
import android.app.Service
import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.bugandroid.BugAndroidManager
import com.dalralia.bugandroid.MainActivity
import com.dalralia.bugandroid.R
import com.dalralia.easyfloat.EasyFloat
import com.dalralia.tici.adapter.CaptionAdapter
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.dialog.AudioPermissionDialog
import com.dalralia.tici.dialog.MemberShipDialog
import com.dalralia.tici.utils.BugSharedPreference
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomSettingServiceTest {
    /**
     * Shadow of the test Application, used to take the intents of started services and to grant
     * runtime permissions.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * A getter, so the main looper's shadow is looked up on each use rather than stored with the
     * test instance.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Every service controller built in setup, kept so teardown can destroy each one.
     */
    private val services = mutableListOf<ServiceController<*>>()

    @Before
    fun startAppAndOpenPanel() {
        // Each static MutableLiveData field of FloatWindowViewModel gets a fresh instance, so
        // values and observers left by an earlier test in the same process cannot reach this one;
        // set(null, …) only works because the fields are static.
        FloatWindowViewModel::class.java.declaredFields.filter { it.type == MutableLiveData::class.java }
            .forEach { it.isAccessible = true; it.set(null, MutableLiveData<Any>()) }
        ShadowSettings.setCanDrawOverlays(true)
        // Two stored captions, and only the first has its last argument true, which the later
        // selection assertions read as the selected flag.
        BugSharedPreference.putAValue(Constants.LIST_CAPTION, Gson().toJson(
            listOf(Caption(1, "a", "first", 1, true), Caption(2, "b", "second", 2, false))))
        // Acquiring a client makes Robolectric create the provider for this authority, and the !!
        // fails setup if no such provider is registered.
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() // created at start on a phone
        // setup() takes the activity through create, start and resume, which is where it asks for
        // its services.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Must run after the activity is set up, because it only drains the start requests already
        // queued on the shadow Application.
        startServices()
        BugAndroidManager.instance.mainToshowWindow()
        looper.idleFor(Duration.ofMillis(100))
        // Clicking the setting icon on the "suspend" window creates the "setting" window that the
        // helpers target by default.
        click(R.id.iv_float_setting, "suspend")
    }

    @After
    fun closeWindows() {
        listOf("suspend", "setting").forEach { EasyFloat.dismiss(it) }
        services.forEach { it.destroy() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun startServices() = generateSequence { app.nextStartedService }.map {
        Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
    }.toList().also { services += it }

    /**
     * Throws a NullPointerException if no float window carries the tag; the default tag is
     * "setting".
     */
    private fun <T : View> view(id: Int, tag: String = "setting") = EasyFloat.getFloatView(tag)!!.findViewById<T>(id)

    private fun click(id: Int, tag: String = "setting") {
        view<View>(id, tag).performClick()
        // 200 ms of virtual time lets delayed handlers posted by the click run before the caller
        // asserts.
        looper.idleFor(Duration.ofMillis(200))
    }

    @Test
    fun firstTabSetsTextSizeAlphaSpeedAndListOrHexColour() {
        val text = view<TextView>(R.id.tv_text, "suspend")
        // Expected results of these three positions: progress 20 gives 35 px text, alpha progress
        // 4 gives a background alpha of 90, and speed progress 61 stores a scroll speed of 10 once
        // truncated to an Int.
        view<SeekBar>(R.id.seekbar_textisze).progress = 20
        view<SeekBar>(R.id.seekbar_alpha).progress = 4
        view<SeekBar>(R.id.seekbar_scroll_speed).progress = 61
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(35f, text.textSize)
        assertEquals(90, EasyFloat.getFloatView("suspend")!!.background.alpha)
        assertEquals(listOf(20, 4, 10), listOf(WindowConfig.textSize, WindowConfig.alpha, WindowConfig.scrollSpeed.toInt()))

        val colors = view<RecyclerView>(R.id.rv_colors)
        // The third colour chip (index 2) must set the same colour on the text view and in
        // WindowConfig.
        colors.getChildAt(2).findViewById<View>(R.id.item_blockcolor).performClick()
        looper.idle()
        assertEquals(listOf(0xFFF44336.toInt(), 0xFFF44336.toInt()), listOf(text.currentTextColor, WindowConfig.textColor))

        // The last item of the colour list opens a dialog for entering a colour as hex.
        colors.getChildAt(colors.childCount - 1).performClick()
        looper.idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Breadth-first walk of the dialog's views: each level is the children of the previous
        // level's ViewGroups, and ifEmpty { null } ends the sequence once a level has no children.
        // The first EditText found gets the hex digits with no leading '#'.
        generateSequence(listOf(dialog.window!!.decorView)) { vs -> vs.flatMap { v ->
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first().setText("FF0000")
        // The positive button applies the typed colour, and red is then expected on both the view
        // and the config.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals(listOf(Color.RED, Color.RED), listOf(text.currentTextColor, WindowConfig.textColor))
    }

    @Test
    fun smartPromptNeedsAiTimesOrMembershipAndAudioPermissionConstantSpeedSwitchesBack() {
        val mode = view<View>(R.id.iv_check_moudle, "suspend")
        WindowConfig.aiTimes = 0
        WindowConfig.membership = false
        click(R.id.btn_smart_prompt)
        assertTrue(ShadowDialog.getLatestDialog() is MemberShipDialog)
        WindowConfig.membership = true
        click(R.id.btn_smart_prompt)
        assertTrue(ShadowDialog.getLatestDialog() is AudioPermissionDialog)
        assertEquals(8738, WindowConfig.playMode)
        app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        click(R.id.btn_smart_prompt)
        assertEquals(13107 to true, WindowConfig.playMode to mode.isSelected)
        // nextStartedService removes the intent from the queue, and setup already drained the
        // earlier ones, so this intent is the service started by the third click.
        assertEquals(BaiduttsService::class.java.name, app.nextStartedService.component!!.className)
        click(R.id.btn_constant_speed)
        assertEquals(8738 to false, WindowConfig.playMode to mode.isSelected)
    }

    @Test
    fun displayTabSwitchesAndReadingAreaCaptionTabSwitchesTextAndCloseHides() {
        // Tab index 1 holds the display switches and the reading-area seek bar.
        view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        looper.idle()
        listOf(R.id.switchbtn1, R.id.switchbtn2, R.id.switchbtn3).forEach { view<SwitchButton>(it).isChecked = true }
        view<SeekBar>(R.id.seekbar_reading_area).progress = 10
        // One second of virtual time lets the switch and seek-bar listeners write WindowConfig and
        // update the "suspend" window.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true, true, true, 10), listOf(WindowConfig.clearMode, WindowConfig.circulate, WindowConfig.referenceline, WindowConfig.readingAreas))
        // Clear mode hides the control grid and the reference-line switch shows the line;
        // reading-area progress 10 gives a 40 px high reading area view.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.gridlayout_control, R.id.referenceline).map { view<View>(it, "suspend").visibility })
        assertEquals(40, view<View>(R.id.reading_area_view, "suspend").layoutParams.height)

        // Thirty captions with only the last one selected, stored before tab 2 is selected so the
        // caption tab reads this list. The selected caption then sits beyond the rows that
        // rv_caption lays out.
        BugSharedPreference.putAValue(Constants.LIST_CAPTION, Gson().toJson(listOf(Caption(1, "a", "first", 1, false),
            Caption(2, "b", "second", 2, false)) + (3..30).map { Caption(it, null, "$it", it.toLong(), it == 30) }))
        view<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        looper.idleFor(Duration.ofMillis(200))
        val captions = view<RecyclerView>(R.id.rv_caption)
        repeat(2) { // the current caption is off screen, then it is the one tapped
            // Child 1 is the second caption's row. After each tap index 1 must be the only
            // selected entry, so tapping an already selected caption keeps it selected.
            captions.getChildAt(1).findViewById<View>(R.id.tv_switch).performClick()
            looper.idleFor(Duration.ofMillis(200))
            assertEquals(listOf(1), (captions.adapter as CaptionAdapter).datas.withIndex().filter { it.value.isSelected }.map { it.index })
        }
        assertEquals("second", view<TextView>(R.id.tv_text, "suspend").text.toString())
        assertEquals(2, BugAndroidManager.instance.getSelectCaption()!!.id)

        // Closing hides the setting window's parent view; the float view itself stays registered
        // under its tag.
        click(R.id.iv_setting_close)
        assertEquals(View.GONE, (EasyFloat.getFloatView("setting")!!.parent as View).visibility)
    }
}
