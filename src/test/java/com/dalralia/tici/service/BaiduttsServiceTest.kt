package com.dalralia.tici.service

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.speech.SpeechEngine
import com.dalralia.baidu.aip.asrwakeup3.core.event.LiveDataBus
import com.dalralia.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.dalralia.baidu.aip.asrwakeup3.core.util.AuthUtil
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.dalralia.tici.viewmodel.PromptBoardViewModel
import com.dalralia.tici.viewmodel.ShootPromptModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaiduttsServiceTest {
    private fun bus(key: String) = LiveDataBus.getInstance().with(key, String::class.java)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun heardPhrasesGoToTheScreenThatRecordsUntilItStops() {
        val service = Robolectric.buildService(BaiduttsService::class.java).create().startCommand(0, 0)
        FloatWindowViewModel.isBaidutts.postValue(true); idle()
        SpeechEngine.hear("你好世界"); idle()
        assertEquals("你好世", bus("baidu_temp").value)
        assertEquals("你好世界", bus("baidu_result").value)
        PromptBoardViewModel.isBaidutts.postValue(true); idle()
        SpeechEngine.hear("再见"); idle()
        assertEquals("再见", bus("baidu_result2").value)
        assertEquals("你好世界", bus("baidu_result").value)
        ShootPromptModel.isBaidutts.postValue(false); idle()
        SpeechEngine.hear("停"); idle()
        assertNotEquals("停", bus("baidu_result3").value)
        assertEquals("再见", bus("baidu_result2").value)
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
