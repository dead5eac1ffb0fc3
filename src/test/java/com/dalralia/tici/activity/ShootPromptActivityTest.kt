/*
 * Robolectric tests of the shoot-prompt screen: popup settings, timed and speech-following
 * scrolling, and recording with save or discard on back. open grants camera and audio permission,
 * stores two captions, asks BugAndroidManager for the screen, checks that the expected caption
 * arrives as JSON in the caption extra, and starts the activity. click taps a view and returns the
 * newest popup's content. A speech service that a test builds is kept in speech so that stopSpeech
 * destroys it afterwards.
 */
package com.dalralia.tici.activity

import android.Manifest
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.baidu.speech.EventManager
import com.dalralia.bugandroid.BugAndroidManager
import com.dalralia.bugandroid.R
import com.dalralia.bugandroid.databinding.ShootPromptSettingBinding
import com.dalralia.bugandroid.databinding.ShootRatioSettingBinding
import com.dalralia.bugandroid.databinding.ShootTextSettingBinding
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.dialog.VideoSaveTipsDialog
import com.dalralia.tici.service.BaiduttsService
import com.dalralia.tici.utils.BugSharedPreference
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.ShootWindowConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShootPromptActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private var speech: ServiceController<BaiduttsService>? = null

    // The speech engines listen process-wide: leave none of this test's behind.
    @After
    fun stopSpeech() {
        speech?.destroy()
    }

    private fun open(): ShootPromptActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // A distinct first line followed by 300 repeated ones, long enough to scroll. The extra is
        // expected to hold this caption, not the one flagged selected; this one has the smaller
        // fourth field (10 vs 20).
        val caption = Caption(1, "t", "第一句提词。\n" + "后面的提词内容。\n".repeat(300), 10, false)
        BugSharedPreference.putAValue(Constants.LIST_CAPTION, Gson().toJson(listOf(Caption(2, "u", "后", 20, true), caption)))
        BugAndroidManager.instance.mainToshowShootPrompt()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Gson().toJson(caption), intent.getStringExtra("caption"))
        return Robolectric.buildActivity(ShootPromptActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the content view of the most recent popup, which may be one shown by an earlier
     * click, or null if no popup has shown.
     */
    private fun ShootPromptActivity.click(id: Int): View? {
        findViewById<View>(id).performClick()
        return shadowOf(app).latestPopupWindow?.contentView
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun showsCaptionAndEachPopupChangesTheTextAndSavesIt() {
        val activity = open()
        val text = activity.findViewById<TextView>(R.id.textcontext)
        val scroll = activity.findViewById<ScrollView>(R.id.scrollview)
        assertTrue(text.text.startsWith("第一句提词。"))
        assertFalse(text.isFallbackLineSpacing)
        val prompt = ShootPromptSettingBinding.bind(activity.click(R.id.iv_prompt_setting)!!)
        prompt.seekbarAlpha.progress = 8
        prompt.seekbarAdjustLeftRight.progress = 40
        prompt.seekbarAdjustTop.progress = 20
        val textSetting = ShootTextSettingBinding.bind(activity.click(R.id.iv_text_setting)!!)
        textSetting.seekbarTextsize.progress = 25
        textSetting.seekbarPlayspeed.progress = 9
        // Lets the colour list lay out so that the holder at position 1 exists.
        idle(100)
        textSetting.rvTextcolors.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_blockcolor).performClick()
        idle(0)
        // The expected colour is entry 1 of the same textcolors array.
        val color = Color.parseColor(app.resources.getStringArray(R.array.textcolors)[1])
        assertEquals(listOf(color, color), listOf(ShootWindowConfig.textColor, text.currentTextColor))
        assertEquals(listOf(8, 40L, 20, 25f, 9L), with(ShootWindowConfig) { listOf(alpha, adjustLeftRight, adjustTopBottom, textSize, scrollSpeed) })
        // The stored values are the raw progress, while the views show them converted: alpha 8 as
        // background alpha 180, 40 and 20 as dp of padding and translation, and size 25 as 40 sp.
        assertEquals(180, scroll.background.alpha)
        assertEquals(ConvertUtils.dp2px(40f), scroll.paddingLeft)
        assertEquals(ConvertUtils.dp2px(20f).toFloat(), scroll.translationY)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40f, app.resources.displayMetrics), text.textSize)
        val ratio = ShootRatioSettingBinding.bind(activity.click(R.id.iv_ratio_setting)!!)
        ratio.ratio916.performClick()
        assertTrue(ratio.ratio916.isSelected)
    }

    @Test
    fun playCountsDownThenScrollsOrFollowsSpeech() {
        ShootWindowConfig.delayToplay = 2
        ShootWindowConfig.scrollSpeed = 10
        val activity = open()
        val scroll = activity.findViewById<ScrollView>(R.id.scrollview)
        activity.click(R.id.iv_content_play)
        idle(1500)
        // At 1.5 s into the 2 s countdown, nothing has scrolled.
        assertEquals(0, scroll.scrollY)
        idle(1000)
        assertTrue(scroll.scrollY > 20)
        // A tap on the text pauses, so the position then holds.
        activity.click(R.id.textcontext)
        val paused = scroll.scrollY
        idle(1000)
        assertEquals(paused, scroll.scrollY)

        // In AI mode, play does not scroll on its own after the countdown; the position waits for
        // speech.
        ShootWindowConfig.isAIpattern = true
        activity.click(R.id.iv_content_play)
        idle(2500)
        assertEquals(paused, scroll.scrollY)
        // Building the recorded BaiduttsService start by hand and storing it lets stopSpeech
        // destroy it.
        speech = Robolectric.buildService(BaiduttsService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 0)
        idle(0)
        EventManager.hear("后面的提词")
        idle(2000)
        val text = activity.findViewById<TextView>(R.id.textcontext).text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // There is exactly one span, and it ends at 12. The 6-character first line plus its
        // newline is 7, and the 5-character phrase matches where it first appears, right after
        // that.
        assertEquals(12, text.getSpanEnd(span))
    }

    @Test
    fun recordingLeavesAFileAndBackAsksToSaveItOrDiscardIt() {
        // The loop saves once and discards once. Each pass expects exactly one file in the app's
        // Movies folder, so the earlier pass must have removed its own.
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        for (save in listOf(true, false)) {
            val activity = open()
            activity.click(R.id.iv_record)
            assertTrue(activity.findViewById<View>(R.id.iv_record).isSelected)
            activity.click(R.id.iv_record)
            assertFalse(activity.findViewById<View>(R.id.iv_record).isSelected)
            val video = dir.listFiles()!!.single()
            // Known content lets the gallery copy be compared.
            video.writeText("video")
            val gallery = ByteArrayOutputStream()
            // Robolectric's resolver gives .../1 to the first insert, so this stream receives
            // whatever a save writes there.
            shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
            activity.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as VideoSaveTipsDialog
            // Either choice finishes the activity and deletes the file; only tv_save puts the
            // bytes in the gallery.
            dialog.findViewById<View>(if (save) R.id.tv_save else R.id.tv_back).performClick()
            assertTrue(activity.isFinishing)
            assertFalse(video.exists())
            assertEquals(if (save) "video" else "", gallery.toString())
        }
    }
}
