/*
 * Robolectric tests of the ATRNMobShare, ATRNMobSMS and ATRNMobPush modules, driven through the
 * application's React context. setUp attaches a live Activity to that context, records every
 * emitted event in order, and initialises ATRNMobShare before each test. Tests call methods
 * through call, which pumps the main looper and sleeps until the promise settles, so background
 * work such as an HTTP download can finish. They then check promise values, the chooser Intents
 * started from the activity, posted notifications and the recorded events.
 */
package com.utils.mob

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.dalralia.bugandroid.R
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.mob.secverify.CustomUIRegister
import com.mob.secverify.SecVerify
import com.mob.secverify.datatype.VerifyResult
import com.sun.net.httpserver.HttpServer
import com.zaltelio.MainApplication
import org.json.JSONObject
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class MobModulesTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    init { app.contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() } // created at start on a phone
    private val rn = app.reactNativeHost.reactContext
    /**
     * System shares are started from this activity, which is why sharedIntent reads its started
     * Intents rather than the application's.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time and
     * events.single() sees only that test's events.
     */
    private val events = mutableListOf<Pair<String, Any?>>()

    @Before
    fun setUp() {
        rn.setCurrentActivity(activity)
        rn.addEventListener { name, data -> events += name to data }
        assertTrue(call("ATRNMobShare", "init").isSettled)
    }

    /**
     * Returns the promise whether or not it settled, so callers must check isSettled or isRejected
     * themselves. The loop stops early on a settled promise and also on a null one, since null !=
     * false.
     */
    private fun call(module: String, method: String, vararg args: Any?): Promise {
        val promise = rn.callMethod(module, method, *args)
        // 0..500 runs 501 rounds, each advancing 10 ms of looper time and sleeping 10 ms of real
        // time, which gives a worst case of about 5 s of each.
        for (i in 0..500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (promise?.isSettled != false) break
            Thread.sleep(10)
        }
        return promise
    }

    /**
     * Fails the test with the rejection message before returning the resolved value.
     */
    private fun value(module: String, method: String, vararg args: Any?) =
        call(module, method, *args).also { assertFalse(it.message, it.isRejected) }.value

    private fun sharedIntent(): Intent {
        // Each share is expected to be wrapped in ACTION_CHOOSER, with the actual ACTION_SEND
        // Intent carried in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun systemSharesOpenAChooserForTextLocalImageAndServedImage() {
        // The local image is 4 wide and the served one is 6 wide, so the width decoded from a
        // shared stream tells which source was shared.
        val png = File(app.cacheDir, "a.png").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val served = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(6, 3, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back into url below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/b.png") { it.sendResponseHeaders(200, served.size.toLong()); it.responseBody.use { o -> o.write(served) } }
        // A length of -1 tells HttpServer that no body follows; the call at 193 expects this 404
        // to reject the share.
        server.createContext("/none.png") { it.sendResponseHeaders(404, -1); it.close() }
        server.createContext("/gc.png") { // a collection runs while the image is on its way
            // The loop ends only after the weakly held object has been cleared, so at least one
            // collection has run before any bytes are sent.
            val probe = WeakReference(Any()); while (probe.get() != null) { System.gc(); Thread.sleep(10) }
            it.sendResponseHeaders(200, served.size.toLong()); it.responseBody.use { o -> o.write(served) }
        }
        server.start()
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close() // the host creates declared providers on first use
        val url = "http://127.0.0.1:${server.address.port}"
        try {
            // Both share methods must meet the same checks; they differ only in which key carries
            // the text, url for one and content for the other.
            for ((method, textKey) in listOf("systemShareWithParams" to "url", "callSystemShare" to "content")) {
                value("ATRNMobShare", method, mapOf(textKey to "hello"))
                sharedIntent().let {
                    assertEquals(Intent.ACTION_SEND, it.action)
                    assertEquals("hello", it.getStringExtra(Intent.EXTRA_TEXT))
                }
                // Whether it comes from a local path or is downloaded, the image must reach the
                // chooser as a content URI under the app's provider authority.
                for ((path, width) in listOf(png.path to 4, "$url/b.png" to 6)) {
                    value("ATRNMobShare", method, mapOf("imagePath" to path))
                    val stream = sharedIntent().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
                    assertEquals("com.dalralia.bugandroid.provider", stream.authority)
                    assertEquals(width, app.contentResolver.openInputStream(stream)!!.use { BitmapFactory.decodeStream(it) }.width)
                }
                assertTrue(call("ATRNMobShare", method, mapOf("imagePath" to "$url/none.png")).isRejected)
                // The query makes each pass request its own URL, so the handler's collection
                // happens again for the second method; the share must still resolve.
                assertTrue(call("ATRNMobShare", method, mapOf("imagePath" to "$url/gc.png?$method")).let { it.isSettled && !it.isRejected })
                assertEquals(6, app.contentResolver.openInputStream(sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { BitmapFactory.decodeStream(it) }.width)
            }
            // systemShareWithParams also accepts its text under content.
            value("ATRNMobShare", "systemShareWithParams", mapOf("content" to "hi"))
            assertEquals("hi", sharedIntent().getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun socialShareAndLogin() {
        val share = mapOf("title" to "t", "content" to "c", "type" to "wechat", "imageUrl" to "http://i/a.png", "url" to "http://u")
        assertEquals("complete", (value("ATRNMobShare", "socialShare", share) as ReadableMap).getString("status"))
        // Without url the share result reports error, yet the promise still resolves, since value
        // would fail on a rejection.
        assertEquals("error", (value("ATRNMobShare", "socialShare", share - "url") as ReadableMap).getString("status"))
        val profile = value("ATRNMobShare", "loginWithPlatform", "wechat") as ReadableMap
        assertEquals("Wechat", profile.getString("platform"))
        assertTrue(profile.getString("userID")!!.isNotEmpty())
        // ShareSDK.getPlatform knows only QQ, Wechat and WechatMoments and returns null for any
        // other name, and the module is expected to reject then.
        assertTrue(call("ATRNMobShare", "loginWithPlatform", "weibo").isRejected)
    }

    @Test
    fun smsAndVoiceCodesVerifyTheIssuedCode() {
        for (type in listOf("sms", "voice")) {
            value("ATRNMobSMS", "getVerificationCode", type, "13800138000", "86")
            // The issued code is read as the last four characters of the latest SMSSDK log line.
            val code = ShadowLog.getLogsForTag("SMSSDK").last().msg.takeLast(4)
            // Adding one modulo 10000 always gives a different four-digit code: 9999 becomes 0,
            // padded to 0000.
            val wrong = ((code.toInt() + 1) % 10000).toString().padStart(4, '0')
            assertTrue(call("ATRNMobSMS", "commitVerificationCode", wrong, "13800138000", "86").isRejected)
            value("ATRNMobSMS", "commitVerificationCode", code, "13800138000", "86")
        }
    }

    @Test
    fun oneKeyLoginNeedsAMobileOperatorSim() {
        // With no SIM operator set, one-key login must reject.
        assertTrue(call("ATRNMobSMS", "mobileOneKeyLogin").isRejected)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperator("46001")
        // The raw VerifyResult from pre-verification gives the operator that the login result must
        // repeat.
        val operator = (value("ATRNMobSMS", "mobilePreVerify") as VerifyResult).operator
        val login = value("ATRNMobSMS", "mobileOneKeyLogin") as ReadableMap
        assertEquals(operator, login.getString("operator"))
        assertTrue(login.getString("opToken")!!.isNotEmpty() && login.getString("token")!!.isNotEmpty())
    }

    @Test
    fun customLoginUiAppliesSettingsAndInflatesItsView() {
        // Settings are given as method and params pairs; an unknown method is included, and the
        // checks below expect the known ones to apply anyway. The assertions follow at once,
        // without pumping the looper.
        rn.callMethod("ATRNMobSMS", "addCustomLoginUI", listOf(mapOf("method" to "setNumberSizeId", "params" to 24),
            mapOf("method" to "setSwitchAccText", "params" to "other"), mapOf("method" to "noSuchSetting", "params" to true)))
        // The expected keys are the setter names without set, for example setNumberSizeId becomes
        // NumberSizeId.
        assertEquals(24, SecVerify.uiSettings.get("NumberSizeId"))
        assertEquals("other", SecVerify.uiSettings.get("SwitchAccText"))
        // LoginBtnImgId was not passed in, so the module must supply it itself.
        assertEquals(R.drawable.one_key_login_btn, SecVerify.uiSettings.get("LoginBtnImgId"))
        // views[1] is the second registered custom view; a click there must emit exactly one
        // event.
        CustomUIRegister.views[1].findViewById<View>(R.id.other_login_type_wechat).performClick()
        assertEquals("didWechatClick", events.single().first)
    }

    @Test
    fun pushRegistrationLocalNotificationAndLaunchData() {
        assertTrue((value("ATRNMobPush", "getRegistrationId") as String).isNotEmpty())
        // The listener is set up before sending, so the local notification is also forwarded as an
        // event.
        rn.callMethod("ATRNMobPush", "setupPushListener")
        assertEquals(0, (value("ATRNMobPush", "sendLocalNotification", "T", "C", null) as ReadableMap).getInt("code"))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("T", posted.extras.getString(Notification.EXTRA_TITLE))
        val (name, pushData) = events.single()
        assertEquals("MobNotificationEvent", name)
        assertEquals("C", JSONObject(pushData as String).getString("content"))
        // Opening the notification must deliver the same pushData string that the event carried.
        assertEquals(pushData, shadowOf(posted.contentIntent).savedIntent.getStringExtra("pushData"))
        val receivers = MobPush::class.java.getDeclaredField("receivers").apply { isAccessible = true }.get(null) as List<*>
        // Feeds every receiver registered with MobPush a message with no extras, which must emit
        // the event with null data.
        receivers.forEach { (it as MobPushReceiver).onNotifyMessageReceive(app, MobPushNotifyMessage()) } // a push without pushData
        assertEquals("MobNotificationEvent" to null, events.last())
        ATRNMobPush.pushDataString = pushData
        // The launch data is handed out once: the first read returns it and the next gives null.
        assertEquals(pushData, value("ATRNMobPush", "getPushDataAfterLaunch"))
        assertNull(value("ATRNMobPush", "getPushDataAfterLaunch"))
    }
}
