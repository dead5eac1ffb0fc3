/*
 * Calls the two React Native download modules, ATRNAria and ATRNOd, the way JS does and checks the
 * event sequences, the saved bytes, pause then resume, and remove. The server is a plain socket
 * HTTP server on loopback serving two fixed random files, with Range support. Each transfer whose
 * path starts with /g/ or /s/ blocks at its halfway point on a latch, so the test can pause or
 * remove while it is running. Events from the React context are gathered in one list and filtered
 * per indexKey and channel. waitUntil polls while idling the main looper, because the modules
 * deliver work through it.
 */
package com.download

import android.Manifest.permission.INTERNET
import android.os.Looper
import com.arialyy.aria.core.Aria
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.zaltelio.MainApplication
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/** Both download modules as JS calls them, against a local HTTP server that honours Range. */
@RunWith(RobolectricTestRunner::class)
class DownloadModulesTest {
  /**
   * Fixed seeds give the same bytes on every run; both sizes span many 4096-byte chunks.
   */
  private val files = mapOf("a" to Random(1).nextBytes(70_000), "b" to Random(2).nextBytes(90_000))
  private val gate = CountDownLatch(1) // holds /g/ responses at half until opened
  private val never = CountDownLatch(1) // holds /s/ responses at half until the test ends
  /**
   * Paths whose responses have reached their halfway point, written by server threads and read by
   * the test thread.
   */
  private val halfway = ConcurrentHashMap.newKeySet<String>()
  private val events = CopyOnWriteArrayList<Map<String, Any?>>()
  /**
   * Port 0 picks any free port, with a backlog of 50, bound to loopback only.
   */
  private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
  private lateinit var react: ReactApplicationContext
  /**
   * Event name that labels() filters on, set by exercise before any download starts.
   */
  private var channel = ""

  @Before fun setUp() {
    // Accept loop on a daemon thread; each connection is served on its own daemon thread and
    // closed by use. runCatching ends the loop quietly once close() makes accept() throw, and
    // swallows errors from a single connection.
    thread(isDaemon = true) { runCatching { while (true) server.accept().let { c -> thread(isDaemon = true) { runCatching { c.use(::serve) } } } } }
    RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() // created at start on a phone
    // The field named mReactNativeHost is read directly to reach the React context.
    react = (RuntimeEnvironment.getApplication() as MainApplication).mReactNativeHost.reactContext
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(INTERNET)
    // Registers block counts for the cache directory so the free-space check finds room.
    ShadowStatFs.registerStats(react.externalCacheDir, 1000, 1000, 1000) // free space that Aria checks
    // Each event is kept as its map plus its name under the "event" key.
    react.addEventListener { name, data -> events += (data as ReadableMap).toHashMap() + ("event" to name) }
  }

  @After fun tearDown() {
    // Opening both latches lets any server thread still blocked at half finish before the socket
    // closes.
    gate.countDown(); never.countDown(); server.close()
  }

  /** Answers one GET with the named file, or the part that a Range header asks for. */
  private fun serve(socket: Socket) {
    // ISO-8859-1 maps each byte to one char, so header lines read as sent.
    val reader = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
    // The request line looks like "GET /a HTTP/1.1", and the second token is the path.
    val path = reader.readLine().split(" ")[1]
    // Reads header lines up to the blank line that ends them, keeping the groups of the first
    // Range header, matched case-insensitively; group 2 is empty for an open range such as
    // "bytes=1000-".
    val range = generateSequence { reader.readLine()?.takeIf { it.isNotEmpty() } }
      .firstNotNullOfOrNull { Regex("(?i)range: *bytes=(\\d+)-(\\d*)").find(it)?.groupValues }
    // Only the last path segment picks the file, so /g/a serves a and /s/b serves b. An unknown
    // name such as /bad throws, and the socket closes with no reply.
    val body = files.getValue(path.substringAfterLast('/'))
    val from = range?.get(1)?.toInt() ?: 0
    // Example: "bytes=1000-" on a gives from 1000 and to 69,999, so Content-Length is 69,000.
    val to = range?.get(2)?.toIntOrNull() ?: (body.size - 1)
    val out = socket.getOutputStream()
    out.write(((if (range != null) "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes $from-$to/${body.size}" else "HTTP/1.1 200 OK") +
      "\r\nContent-Type: application/octet-stream\r\nAccept-Ranges: bytes\r\nContent-Length: ${to - from + 1}\r\nConnection: close\r\n\r\n").toByteArray())
    var i = from
    while (i <= to) {
      // Sends at most 4096 bytes at a time and flushes each chunk.
      val n = minOf(4096, to + 1 - i)
      out.write(body, i, n); out.flush(); i += n
      // Fires once per response, on the chunk that crosses half the file: for a, half is 35,000,
      // so the chunk from 32,768 to 36,863 triggers. A range with an explicit end never fires,
      // while plain requests and open ranges do.
      if (range?.get(2) != "" && i - n < body.size / 2 && i >= body.size / 2) { // a download, not a probe
        halfway += path
        // Both waits time out after 20 seconds, so a latch never opened cannot hang the server
        // thread for good.
        if (path.startsWith("/g/")) gate.await(20, TimeUnit.SECONDS)
        if (path.startsWith("/s/")) never.await(20, TimeUnit.SECONDS)
      }
    }
  }

  /**
   * Gives up after 30 seconds and puts every collected event into the failure message.
   */
  private fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
      check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
  }

  private fun url(path: String) = "http://127.0.0.1:${server.localPort}$path"

  /**
   * The module's start result is a map whose taskId is handed to pause, resume and remove.
   */
  private fun start(module: String, path: String, fileName: String, key: String) =
    (react.callMethod(module, "start", listOf(mapOf("url" to url(path), "fileName" to fileName, "indexKey" to key))).value as ReadableMap).getString("taskId")

  /** One key's events on [channel] as "type" or "type causeName", without the periodic ones and repeats. */
  private fun labels(key: String) = events.filter { it["indexKey"] == key && it["event"] == channel }
    .map { listOfNotNull(it["type"], it["causeName"]).joinToString(" ") }.filter { it != "onTaskRunning" && it != "progress" }
    .let { l -> l.filterIndexed { i, it -> i == 0 || it != l[i - 1] } } // earlier tests' Applications stay registered with Aria

  /**
   * Finished downloads land under longmao/download in the external cache directory.
   */
  private fun saved(name: String) = File(react.externalCacheDir, "longmao/download/$name").readBytes()

  /** Two downloads with their events, pause then resume finishing the same file, and remove cancelling. */
  private fun exercise(module: String, event: String, flow: List<String>, stop: String, cancel: String) {
    channel = event
    // Two downloads run at once, with distinct keys so each one's events can be told apart.
    start(module, "/a", "a.bin", "a1"); start(module, "/b", "b.bin", "b2")
    waitUntil("both files") { flow.last() in labels("a1") && flow.last() in labels("b2") }
    // Aria queues a task with onWait while others run (tasks of earlier tests may still retry)
    for (key in listOf("a1", "b2")) assertEquals(flow, labels(key).dropWhile { it == "onWait" })
    // Both saved files must match the served bytes exactly.
    assertArrayEquals(files["a"], saved("a.bin")); assertArrayEquals(files["b"], saved("b.bin"))

    // The /g/ path makes the server hold this transfer at half until the gate opens.
    val paused = start(module, "/g/a", "p.bin", "p3")
    waitUntil("half of p.bin") { "/g/a" in halfway }
    react.callMethod(module, "pause", paused)
    waitUntil("pause") { stop in labels("p3") }
    // The gate opens only after the stop event, so the pause happened while the transfer was held;
    // resume must then finish the same file correctly.
    gate.countDown()
    react.callMethod(module, "resume", paused)
    waitUntil("resumed p.bin") { flow.last() in labels("p3") }
    assertArrayEquals(files["a"], saved("p.bin"))

    // The /s/ path is never released during the test, so remove always lands mid-transfer.
    val removed = start(module, "/s/b", "r.bin", "r4")
    waitUntil("half of r.bin") { "/s/b" in halfway }
    react.callMethod(module, "remove", removed)
    waitUntil("remove") { cancel in labels("r4") }
  }

  @Test fun aria() {
    exercise("ATRNAria", "aria_event", listOf("onPre", "onTaskPre", "onTaskStart", "onTaskComplete"), "onTaskStop", "onTaskCancel")
    // A start with the /bad path and the file name "../x" must return "-1", leave no Aria task for
    // the URL and emit no events for its key.
    assertEquals("-1", start("ATRNAria", "/bad", "../x", "x5"))
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(Aria.download(RuntimeEnvironment.getApplication()).taskExists(url("/bad")))
    assertEquals(emptyList<String>(), labels("x5"))
  }

  @Test fun okDownload() {
    exercise("ATRNOd", "okdownload_event",
      listOf("infoReady", "connectStart", "connectEnd", "taskEnd COMPLETED"), "taskEnd CANCELED", "taskEnd CANCELED")
    // The connectEnd event carries the Content-Type the server sent.
    assertEquals("application/octet-stream", events.first { it["indexKey"] == "a1" && it["type"] == "connectEnd" }["mime"])
  }
}
