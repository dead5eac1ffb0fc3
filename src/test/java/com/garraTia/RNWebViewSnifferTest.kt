/*
 * Checks the RNWebViewSniffer module against a local HttpServer. URLs passed in are fetched with
 * the user agent set through the module, and the media found among them reaches JS as
 * ON_FOUND_MEDIA_EVENT_NAME events whose "infos" field is a JSON array. After deSetup, URLs are
 * still fetched but no more events arrive. Handlers record each request's User-Agent, so the test
 * can count fetches apart from events. waitFor polls while idling the main looper, and teardown
 * stops the sniffer and the server.
 */
package com.garraTia

import android.os.Looper
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.ReadableMap
import com.sun.net.httpserver.HttpServer
import com.zaltelio.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class RNWebViewSnifferTest {
    /**
     * Port 0 on loopback picks any free port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val agents = CopyOnWriteArrayList<String>()
    /**
     * Runs before the React context is read below, because initializers run in declaration order.
     */
    init { RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() } // created at start on a phone
    private val rn = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.reactContext

    @After
    fun stop() {
        rn.callMethod("RNWebViewSniffer", "stopSniffer")
        server.stop(0)
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time, then fails if the
     * condition still does not hold.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    @Test
    fun queuedMediaUrlsReachJsUntilDeSetup() {
        // Each body is its own path, so "/v.mp4" is 6 bytes long; /f.mp4 answers 403 even though
        // its type is video.
        val types = mapOf("/v.mp4" to "video/mp4", "/a.mp3" to "audio/mpeg", "/i.png" to "image/png", "/p.html" to "text/html", "/f.mp4" to "video/mp4")
        types.forEach { (path, type) ->
            server.createContext(path) { ex ->
                agents.add(ex.requestHeaders.getFirst("User-Agent"))
                ex.responseHeaders.add("Content-Type", type)
                ex.sendResponseHeaders(if (path == "/f.mp4") 403 else 200, path.length.toLong())
                ex.responseBody.use { it.write(path.toByteArray()) }
            }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val events = CopyOnWriteArrayList<String>()
        rn.addEventListener { name, data -> if (name == "ON_FOUND_MEDIA_EVENT_NAME") events.add((data as ReadableMap).getString("infos")) }
        // Setup, user agent and sniffer start come first, then two pages and three queued URLs,
        // five fetches in all.
        listOf("setup" to arrayOf(), "updateUserAgent" to arrayOf("SnifferTest/1"), "startSniffer" to arrayOf(),
            "startLoadNewWeb" to arrayOf("$base/p.html", "page", base), "addUrlToQueue" to arrayOf("$base/v.mp4", "v", base), "addUrlToQueue" to arrayOf("$base/f.mp4", "f", base),
            "addUrlToQueue" to arrayOf("$base/a.mp3", "a", base), "startLoadNewWeb" to arrayOf("$base/i.png", "i", base),
        ).forEach { (m, args) -> rn.callMethod("RNWebViewSniffer", m, *args) }

        // Three events and five fetches, so every URL was requested and only three calls produced
        // an event.
        waitFor { events.size == 3 && agents.size == 5 }
        // The last event's array holds all three found items, sorted by URL for a stable
        // comparison.
        val infos = JSON.parseArray(events.last()).map { it as Map<*, *> }.sortedBy { it["source_url"] as String }
        // The HTML page and the 403 response are missing, and each item's size is the 6-byte body.
        assertEquals(listOf(listOf("$base/a.mp3", 6, "mpeg", "audio"), listOf("$base/i.png", 6, "png", "image"),
            listOf("$base/v.mp4", 6, "mp4", "video")), infos.map { listOf(it["source_url"], it["size"], it["format"], it["media_type"]) })
        // Every one of the five requests sent the agent set through updateUserAgent.
        assertEquals(List(5) { "SnifferTest/1" }, agents)

        rn.callMethod("RNWebViewSniffer", "deSetup")
        rn.callMethod("RNWebViewSniffer", "addUrlToQueue", "$base/v.mp4", "v", base)
        // After deSetup the URL is still fetched, which the sixth agent entry proves.
        waitFor { agents.size == 6 }
        // A short wait and one more idle give a late event the chance to arrive before the count
        // is checked.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, events.size)
    }
}
