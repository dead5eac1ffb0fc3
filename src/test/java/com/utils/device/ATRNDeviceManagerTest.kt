/*
 * Robolectric tests that reach the ATRNDeviceManager and RNMediaMetadata modules through the
 * application's React context and call their methods by name. Each test first puts the device into
 * a known state (a secure setting, files in the app's folders, metadata and a frame registered on
 * the shadow media retriever). It then checks the returned constants or promise values, or the
 * Intents that the shadowed application records as started. The init block opens and closes a
 * provider client before rn is read, because Kotlin runs property initializers and init blocks in
 * the order they are written.
 */
package com.utils.device

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.FileProvider
import com.dalralia.bugandroid.R
import com.facebook.react.bridge.ReadableMap
import com.zaltelio.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ATRNDeviceManagerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    init { app.contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() } // created at start on a phone
    private val rn = app.reactNativeHost.reactContext

    @Test
    fun constantsComeFromDeviceAndPackageAndHotReloadFlips() {
        // The expected idfa below equals this ANDROID_ID, so the module must read that constant
        // from the secure setting.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val c = (rn.getNativeModule("ATRNDeviceManager") as ATRNDeviceManager).constants
        assertEquals(mapOf("idfa" to "a1b2c3", "bundleId" to "com.dalralia.bugandroid", "systemVersion" to Build.VERSION.RELEASE,
            "channel" to "official", "appName" to app.getString(R.string.app_name), "deviceCode" to Build.MODEL,
            "appVersion" to "1.0.0", "appVersionCode" to 1), c)
        // hotReload answers false and then true on consecutive calls, so the state it toggles
        // carries over between calls and the two assertions cannot be swapped.
        assertEquals(false, rn.callMethod("ATRNDeviceManager", "hotReload").value)
        assertEquals(true, rn.callMethod("ATRNDeviceManager", "hotReload").value)
    }

    @Test
    fun openMethodsStartSystemScreens() {
        // Asserts that the promise is already settled without idling any looper, then pops the
        // next started Intent. FLAG_ACTIVITY_NEW_TASK is required because these screens start from
        // the application context, not from an activity.
        fun open(method: String, vararg args: Any): Intent {
            assertTrue(rn.callMethod("ATRNDeviceManager", method, *args).isSettled)
            return shadowOf(app).nextStartedActivity.also { assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) }
        }
        open("openAlbum").let { assertEquals(Intent.ACTION_PICK, it.action); assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.data) }
        open("openAppSetting").let {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action); assertEquals("package:com.dalralia.bugandroid", it.dataString)
        }
        assertEquals(Settings.ACTION_SETTINGS, open("openSystemSetting").action)
        // The expected URI below contains cache/clip.mp4, so the provider must map cacheDir to a
        // root named cache.
        val file = File(app.cacheDir, "clip.mp4").apply { writeText("x") }
        // FileProvider keeps its roots in a static cache, across Robolectric's per-test data folders
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        roots.clear()
        // Clearing again right after the call keeps the roots resolved for this test's data folder
        // out of later tests.
        open("openLocalPath", file.path).also { roots.clear() }.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("content://com.dalralia.bugandroid.provider/cache/clip.mp4"), it.data)
            assertEquals("video/mp4", it.type)
            assertTrue(it.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // Reading the URI back yields the x written above, which shows it resolves to the same
            // file.
            assertEquals("x", app.contentResolver.openInputStream(it.data!!)!!.reader().readText())
        }
    }

    @Test
    fun durationAndThumbnailOfLocalVideo() {
        // Sixteen zero bytes only make the file exist; the shadow retriever answers from the
        // metadata registered below for this path.
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }.path
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "12500")
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48")
        // The frame sits at half the duration: 12500 ms / 2 = 6250 ms = 6,250,000 µs, the unit
        // that getFrameAtTime takes.
        ShadowMediaMetadataRetriever.addFrame(video, 6250000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        // A value of 12500 ms is expected back as 12, whole seconds with the half second dropped;
        // an unknown file resolves to null instead of rejecting.
        assertEquals(12, rn.callMethod("RNMediaMetadata", "getDuration", video).value)
        assertNull(rn.callMethod("RNMediaMetadata", "getDuration", "/no/such.mp4").value)

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val path = (rn.callMethod("ATRNDeviceManager", "loadThumbnail", video).value as ReadableMap).getString("filePath")
        // The cover keeps the video's base name with a jpg extension and lives under external
        // storage, which is why the storage state is set to mounted first. A missing video
        // rejects, unlike getDuration.
        assertEquals("${Environment.getExternalStorageDirectory()}/longmao/cache/video_covers/clip.jpg", path)
        assertTrue(File(path).length() > 0)
        assertTrue(rn.callMethod("ATRNDeviceManager", "loadThumbnail", "/no/such.mp4").isRejected)
    }
}
