/*
 * Robolectric tests of the prompt board. open stores two captions, asks BugAndroidManager to show
 * the board, checks that the selected caption reaches the activity as JSON in the caption extra,
 * then starts the activity. That caption has 200 numbered lines, enough to scroll. Time moves only
 * when a test calls idle. Settings live in PromptBoardConfig and the saved store, so the second
 * test opens the board twice to see them survive.
 */
package com.dalralia.tici.activity

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.baidu.speech.EventManager
import com.dalralia.baidu.aip.asrwakeup3.core.event.LiveDataBus
import com.dalralia.bugandroid.BugAndroidManager
import com.dalralia.bugandroid.R
import com.dalralia.bugandroid.databinding.PromptBoardSettingBinding
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.dialog.AudioPermissionDialog
import com.dalralia.tici.dialog.MemberShipDialog
import com.dalralia.tici.service.BaiduttsService
import com.dalralia.tici.utils.BugSharedPreference
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.PromptBoardConfig
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.PromptBoardViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PromptBoardActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Advances the main looper's clock by ms and runs every task that falls due, such as countdown
     * ticks and scroll steps. With 0 it runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun open(): PromptBoardActivity {
        val caption = Caption(1, "t", (1..200).joinToString("\n") { "第${it}行" }, 0, true)
        BugSharedPreference.putAValue(Constants.LIST_CAPTION, Gson().toJson(listOf(Caption(2, "u", "后", 5, false), caption)))
        BugAndroidManager.instance.mainToshowPromptBoard()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Gson().toJson(caption), intent.getStringExtra("caption"))
        return Robolectric.buildActivity(PromptBoardActivity::class.java, intent).setup().get().also { idle() }
    }
    /**
     * Binds to the settings drawer, which is already inflated, for typed access to its controls.
     */
    private fun PromptBoardActivity.setting() = DataBindingUtil.bind<PromptBoardSettingBinding>(findViewById(R.id.layout_setting))!!
    /**
     * Clicks the colour block of item i. The item must already be laid out, or the !! throws.
     */
    private fun RecyclerView.pick(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.item_blockcolor).performClick()

    @Test
    fun playCountsDownScrollsAtSavedSpeedPausesAndLoops() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1))
        // Set before play, so the countdown starts at 2 and scrolling uses speed 40.
        PromptBoardConfig.delayToplay = 2
        PromptBoardConfig.scrollSpeed = 40L
        // an earlier board's recognised speech is not replayed into this one
        LiveDataBus.getInstance().with("baidu_result2", String::class.java).postValue("第3行"); idle()
        val c = open().contentdatabing
        c.ivContentPlay.performClick()
        assertEquals("2", c.tvCountdown.text.toString())
        idle(1500)
        assertEquals("1", c.tvCountdown.text.toString())
        // After 1.5 s one countdown tick has passed and nothing has scrolled yet.
        assertEquals(0, c.nestedscrollview.scrollY)
        idle(600)
        // By 2.1 s the countdown has ended and is hidden.
        assertEquals(View.GONE, c.tvCountdown.visibility)
        var y = c.nestedscrollview.scrollY
        idle(1000)
        // About 25 px per second, within 1 px. That is 1000 ms / 40, so this speed value acts as
        // milliseconds per pixel.
        assertEquals(25.0, (c.nestedscrollview.scrollY - y).toDouble(), 1.0)
        // A tap on the text pauses: the position holds and the control bar shows. The next tap
        // resumes.
        c.textcontext.performClick()
        y = c.nestedscrollview.scrollY
        idle(1000)
        assertEquals(y, c.nestedscrollview.scrollY)
        assertEquals(View.VISIBLE, c.layoutControl.visibility)
        c.textcontext.performClick()
        idle(1000)
        assertTrue(c.nestedscrollview.scrollY > y)
        // By the same rule, speed 1 moves about 16 px per 16 ms frame, so 600 frames cover about
        // 9600 px.
        PromptBoardConfig.loopscroll = true
        PromptBoardConfig.scrollSpeed = 1L
        // the host draws no frames: run the scroller once per frame as drawing does
        var top = Int.MAX_VALUE
        repeat(600) {
            idle(16); c.nestedscrollview.computeScroll()
            // top stays at MAX_VALUE until the view has scrolled past 4000 px, then keeps the
            // smallest position seen. Only a jump back toward the start after that point can drop
            // it below 300.
            if (top < Int.MAX_VALUE || c.nestedscrollview.scrollY > 4000) top = minOf(top, c.nestedscrollview.scrollY)
        }
        assertTrue(top < 300)
    }

    @Test
    fun drawerAndOrientationApplyAtOnceAndSurviveRestart() {
        // Every drawer control is changed on a first board, which is then finished. A second board
        // must show the same values.
        var a = open()
        var s = a.setting()
        var c = a.contentdatabing
        s.seekbarTextsize.progress = 20
        s.seekbarPlayspeed.progress = 31
        s.seekbarLazyplay.progress = 0
        s.btnReference.isChecked = true
        s.btnLoopRoll.isChecked = true
        s.btnHeightlight.isChecked = true
        s.seekbarHightlightcontrol.progress = 30
        s.seekbarNoneHightlightControl.progress = 80
        s.rvTextcolors.pick(2)
        s.rvBgcolors.pick(4)
        c.btnHorizonal.performClick()
        // One idle runs the posted work; the checks that follow show that each change applied at
        // once, with no restart.
        idle()
        assertEquals(35f, c.textcontext.textSize)
        assertEquals(View.VISIBLE, c.referenceline.visibility)
        assertEquals(View.VISIBLE, c.viewHeightlight.visibility)
        assertEquals(30, c.viewHeightlight.heightlightArea)
        assertEquals(80, c.viewHeightlight.noheightlightalpha)
        assertEquals(Color.parseColor("#F44336"), c.textcontext.currentTextColor)
        assertEquals(Color.parseColor("#4CAF50"), (c.textcontext.background as ColorDrawable).color)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        assertEquals(40L, PromptBoardConfig.scrollSpeed)
        // The first board ends before the second opens, so the second has only what was saved.
        a.finish()

        a = open()
        s = a.setting()
        c = a.contentdatabing
        assertEquals(listOf(20, 31, 0, 30, 80), listOf(s.seekbarTextsize, s.seekbarPlayspeed, s.seekbarLazyplay,
            s.seekbarHightlightcontrol, s.seekbarNoneHightlightControl).map { it.progress })
        // Each label shows its seek bar's progress; the delay label adds a unit suffix.
        assertEquals(listOf("20", "31", "0秒", "30", "80"), listOf(s.tvTextsize, s.tvPlayspeed, s.tvLazyplay,
            s.tvHeightlightcontrol, s.tvNoneHightlightControl).map { it.text.toString() })
        assertTrue(s.btnReference.isChecked && s.btnLoopRoll.isChecked && s.btnHeightlight.isChecked)
        assertEquals(35f, c.textcontext.textSize)
        assertEquals(View.VISIBLE, c.referenceline.visibility)
        assertEquals(30, c.viewHeightlight.heightlightArea)
        assertEquals(Color.parseColor("#F44336"), c.textcontext.currentTextColor)
        assertEquals(Color.parseColor("#4CAF50"), (c.textcontext.background as ColorDrawable).color)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        assertTrue(c.btnHorizonal.isSelected && !c.btnVertical.isSelected)
        // Switching back to vertical releases the orientation lock and clears the shared
        // horizontal flag.
        c.btnVertical.performClick()
        assertTrue(!c.btnHorizonal.isSelected && c.btnVertical.isSelected)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.requestedOrientation)
        assertFalse(PromptBoardConfig.ishorizonal)
        // no delay: play scrolls at once
        c.ivContentPlay.performClick(); idle(1000)
        assertTrue(c.nestedscrollview.scrollY > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout: Chinese lines as the phone lays them out
    fun aiModeNeedsTimesOrMembershipAndTheAudioPermission() {
        // With no AI uses left and no membership, the first tap opens the membership dialog.
        WindowConfig.aiTimes = 0
        WindowConfig.membership = false
        val a = open()
        val s = a.setting()
        s.btnSmartPrompt.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is MemberShipDialog)
        // With one use left, the check moves on to the audio permission, which is not yet granted,
        // so AI mode stays off and no service starts.
        WindowConfig.aiTimes = 1
        s.btnSmartPrompt.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AudioPermissionDialog)
        assertFalse(s.btnSmartPrompt.isSelected || PromptBoardConfig.isAIpattern)
        assertEquals(null, shadowOf(app).nextStartedService)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With the permission granted, the same tap turns AI mode on and starts BaiduttsService.
        s.btnSmartPrompt.performClick()
        idle()
        assertTrue(s.btnSmartPrompt.isSelected && !s.btnConstantSpeed.isSelected && PromptBoardConfig.isAIpattern)
        assertEquals(true, PromptBoardViewModel.isBaidutts.value)
        val intent = shadowOf(app).nextStartedService
        assertEquals(BaiduttsService::class.java.name, intent.component!!.className)
        // a heard phrase greys the caption up to its end and scrolls to it
        val service = Robolectric.buildService(BaiduttsService::class.java, intent).create().startCommand(0, 0)
        EventManager.hear("第100行"); idle(2000)
        val c = a.contentdatabing
        // One computeScroll steps the smooth scroll the way a drawn frame would.
        c.nestedscrollview.computeScroll()
        val t = c.textcontext.text as Spanned
        val grey = t.getSpans(0, t.length, ForegroundColorSpan::class.java)
            .filter { t.getSpanStart(it) == 0 && it.foregroundColor == Color.GRAY }.maxOf { t.getSpanEnd(it) }
        // The heard phrase is 5 characters long, so the grey ends right after its first
        // occurrence.
        assertEquals(t.indexOf("第100行") + 5, grey)
        // the heard (100th) line is on screen
        assertTrue(c.textcontext.top + c.textcontext.totalPaddingTop + c.textcontext.layout.getLineTop(99) - c.nestedscrollview.scrollY in 0..c.nestedscrollview.height)
        service.destroy()
        // Choosing constant speed turns AI mode and isBaidutts off again.
        s.btnConstantSpeed.performClick()
        idle()
        assertFalse(s.btnSmartPrompt.isSelected || PromptBoardConfig.isAIpattern)
        assertEquals(false, PromptBoardViewModel.isBaidutts.value)
    }
}
