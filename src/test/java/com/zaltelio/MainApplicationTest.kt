package com.zaltelio

import android.os.Looper
import com.download.aria.ATRNAria
import com.facebook.react.bridge.ReadableMap
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startedAppHandsOutItsModulesRunsTheirMethodsAndForwardsTheirEvents() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        app.contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload") // created at start on a phone
        val context = app.reactNativeHost.reactContext
        for (name in listOf("RNMediaMetadata", "ATRNAria")) assertEquals(name, context.getNativeModule(name).name)
        assertSame(context.getNativeModule("ATRNAria"), context.getNativeModule(ATRNAria::class.java))

        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/a.txt") { it.sendResponseHeaders(200, 4); it.responseBody.use { o -> o.write("text".toByteArray()) } }
        server.start()
        val events = mutableListOf<Pair<String, Map<String, Any>>>()
        context.addEventListener { name, data -> events += name to (data as ReadableMap).toHashMap() }
        var taskId = "-1"
        try {
            val url = "http://127.0.0.1:${server.address.port}/a.txt"
            val promise = context.callMethod("ATRNAria", "start", listOf(mapOf("url" to url, "fileName" to "a.txt", "indexKey" to "k1")))
            taskId = (promise.value as ReadableMap).getString("taskId")!!
            assertNotEquals("-1", taskId)
            val deadline = System.currentTimeMillis() + 10_000
            while (events.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("aria_event" to mapOf("type" to "onPre", "indexKey" to "k1"), events.first())
        } finally {
            context.callMethod("ATRNAria", "remove", taskId)
            server.stop(0)
        }
    }
}
