package com.dalralia.tici.service

import android.Manifest
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.baidu.speech.SpeechEngine
import com.dalralia.baidu.aip.asrwakeup3.core.event.LiveDataBus
import com.dalralia.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.dalralia.baidu.aip.asrwakeup3.core.util.AuthUtil
import com.dalralia.bugandroid.MainActivity
import com.dalralia.bugandroid.R
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.PromptBoardViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaiduttsServiceTest {
    private fun bus(key: String) = LiveDataBus.getInstance().with(key, String::class.java)
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun heardPhrasesGreyAndScrollToTheFloatingWindowTextUntilPaused() {
        WindowConfig.playMode = 13107
        val window = SuspendwindowServiceTest().apply { showWindow() }
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload") // created at start on a phone
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = generateSequence { app.nextStartedService }.first { it.component!!.className == BaiduttsService::class.java.name }
        val service = Robolectric.buildService(BaiduttsService::class.java, intent).create().startCommand(0, 0)
        window.click(R.id.iv_float_play_pause); idle(3000)
        val text = window.view<TextView>(R.id.tv_text)
        val scroll = window.view<NestedScrollView>(R.id.nestedscrollview)
        // how far the text is grey from its start, and where it is scrolled, after hearing a phrase
        fun hear(phrase: String): Pair<Int, Int> {
            SpeechEngine.hear(phrase); idle(2000)
            scroll.computeScroll() // the host draws no frames: one frame's step of the smooth scroll
            val s = text.text as Spanned
            val grey = s.getSpans(0, s.length, ForegroundColorSpan::class.java)
                .filter { s.getSpanStart(it) == 0 && it.foregroundColor == Color.GRAY }.maxOfOrNull { s.getSpanEnd(it) } ?: 0
            return grey to scroll.scrollY
        }
        val heard = hear("line 150")
        assertEquals(text.text.indexOf("line 150") + 8, heard.first)
        assertTrue(heard.second > 0)
        assertEquals(heard, hear("不在文中"))
        window.click(R.id.iv_float_play_pause)
        assertEquals(heard, hear("line 200"))
        service.destroy()
        window.closeWindows()
    }

    @Test
    fun heardPhrasesGoToThePromptBoardInMode2() {
        val service = Robolectric.buildService(BaiduttsService::class.java).create().startCommand(0, 0)
        PromptBoardViewModel.isBaidutts.postValue(true); idle()
        SpeechEngine.hear("再见"); idle()
        assertEquals("再见", bus("baidu_result2").value)
        assertNotEquals("再见", bus("baidu_result").value)
        service.destroy()
    }

    @Test
    fun autoCheckReportsMissingCredentialsAndPermission() {
        val app = RuntimeEnvironment.getApplication()
        var report = ""
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) { if (msg.what == 100) report = (msg.obj as AutoCheck).obtainErrorMessage() }
        }
        AutoCheck(app, handler, false).checkAsr(AuthUtil.getParam()); idle()
        assertEquals("missing appid; missing key; missing secret; no RECORD_AUDIO permission", report)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AutoCheck(app, handler, false).checkAsr(mutableMapOf<String, Any>("appid" to "1", "key" to "k", "secret" to "s")); idle()
        assertEquals("ok", report)
    }
}
