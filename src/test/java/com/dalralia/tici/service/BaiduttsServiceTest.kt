/*
 * Robolectric test of speech-following in the floating window. It shows the window through
 * SuspendwindowServiceTest, starts MainActivity, picks the BaiduttsService start out of the
 * recorded service starts, builds that service by hand, then plays the window. Each heard phrase
 * should grey the text from its start through the phrase and scroll toward it. The second phrase,
 * and any phrase heard after pausing, leave both the grey extent and the scroll unchanged.
 */
package com.dalralia.tici.service

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.baidu.speech.EventManager
import com.dalralia.bugandroid.MainActivity
import com.dalralia.bugandroid.R
import com.dalralia.tici.utils.WindowConfig
import org.junit.Assert.assertEquals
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
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun heardPhrasesGreyAndScrollToTheFloatingWindowTextUntilPaused() {
        WindowConfig.playMode = 13107
        val window = SuspendwindowServiceTest().apply { showWindow() }
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() // created at start on a phone
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Other services may have been started first, so recorded starts are drained in order
        // until BaiduttsService's is found. first throws if the sequence ends without one.
        val intent = generateSequence { app.nextStartedService }.first { it.component!!.className == BaiduttsService::class.java.name }
        val service = Robolectric.buildService(BaiduttsService::class.java, intent).create().startCommand(0, 0)
        window.click(R.id.iv_float_play_pause); idle(3000)
        val text = window.view<TextView>(R.id.tv_text)
        val scroll = window.view<NestedScrollView>(R.id.nestedscrollview)
        // how far the text is grey from its start, and where it is scrolled, after hearing a phrase
        fun hear(phrase: String): Pair<Int, Int> {
            EventManager.hear(phrase); idle(2000)
            scroll.computeScroll() // the host draws no frames: one frame's step of the smooth scroll
            val s = text.text as Spanned
            val grey = s.getSpans(0, s.length, ForegroundColorSpan::class.java)
                .filter { s.getSpanStart(it) == 0 && it.foregroundColor == Color.GRAY }.maxOfOrNull { s.getSpanEnd(it) } ?: 0
            return grey to scroll.scrollY
        }
        val heard = hear("line 150")
        assertEquals(text.text.indexOf("line 150") + 8, heard.first)
        assertTrue(heard.second > 0)
        // The second phrase must leave the grey extent and the scroll exactly as they were.
        assertEquals(heard, hear("不在文中"))
        window.click(R.id.iv_float_play_pause)
        // Once paused, a further phrase changes nothing either.
        assertEquals(heard, hear("line 200"))
        service.destroy()
        window.closeWindows()
    }
}
