/*
 * Checks the RNElnoToAd React Native module and the RNBannerView view. Video and "Chaping" ads
 * must show, close and then load the next ad without showing it, and ads loaded first must show at
 * once. Empty ad ids must report errors, and splash views must be added to and removed from the
 * current activity's decor view. A banner click must reach JS. The fields build an activity,
 * create the download provider, point the React context's current activity at that activity, and
 * record every event name in order. closeShownAd on the ad manager closes whatever ad is on show.
 */
package com.elnoto

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elnoto.banner.BannerView
import com.zaltelio.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElnoToAdTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Initializers and init blocks run in declaration order, so the provider exists before the
     * React context below is read.
     */
    init { RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("com.dalralia.bugandroid.com.liulishuo.okdownload")!!.close() } // created at start on a phone
    private val context = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.reactContext.also {
        it.currentActivity = activity
    }
    /**
     * Only names are kept, in arrival order; each test clears the list or starts with an empty
     * one.
     */
    private val events = mutableListOf<String>().also { list -> context.addEventListener { name, _ -> list += name } }

    /**
     * One show followed by one close must give exactly one close event. The looper then still has
     * the next ad's load pending. After it runs, a second close must add nothing, because the
     * preloaded ad is not shown.
     */
    private fun showThenClose(method: String, closed: String) {
        events.clear()
        context.callMethod("RNElnoToAd", method, "unit-id")
        looper.idle()
        TTAdSdk.getAdManager().closeShownAd()
        assertEquals(listOf(closed), events)
        assertFalse("the next ad is being loaded", looper.isIdle)
        looper.idle()
        TTAdSdk.getAdManager().closeShownAd()
        assertEquals("the preloaded ad is not shown", listOf(closed), events)
    }

    @Test
    fun videoAndChapingAdsShowCloseAndPreloadTheNext() {
        showThenClose("showVideoAd", "onVideoAdClosed")
        showThenClose("showChapingAd", "onChapingClosed")
    }

    @Test
    fun loadedAdsShowAtOnceWithNoNewLoad() {
        for ((ad, closed) in listOf("Video" to "onVideoAdClosed", "Chaping" to "onChapingClosed")) {
            events.clear()
            // Idling after the load lets it finish before show is called.
            context.callMethod("RNElnoToAd", "load${ad}Ad", "unit-id")
            looper.idle()
            // Show is followed by close with no idle between them, so the loaded ad must already
            // be on show and no new load is needed.
            context.callMethod("RNElnoToAd", "show${ad}Ad", "unit-id")
            TTAdSdk.getAdManager().closeShownAd()
            assertEquals("the loaded ad is shown", listOf(closed), events)
        }
    }

    @Test
    fun emptyAdIdsReportErrors() {
        context.callMethod("RNElnoToAd", "showVideoAd", "")
        context.callMethod("RNElnoToAd", "showChapingAd", "")
        looper.idle()
        // distinct() allows an error to be reported more than once; both ads must report theirs,
        // in call order, and a later close must add no new kind of event.
        assertEquals(listOf("onVideoError", "onChapingError"), events.distinct())
        TTAdSdk.getAdManager().closeShownAd()
        assertEquals(listOf("onVideoError", "onChapingError"), events.distinct())
    }

    @Test
    fun splashIsAddedToTheDecorViewAndRemovedOnClose() {
        val decor = activity.window.decorView as ViewGroup
        val before = decor.childCount
        context.callMethod("RNElnoToAd", "showSplashAd", "splash-id")
        looper.idle()
        // The splash view is added as one extra child of the decor view.
        assertEquals(before + 1, decor.childCount)
        TTAdSdk.getAdManager().closeShownAd()
        looper.idle()
        assertEquals(before, decor.childCount)
    }

    @Test
    fun splashRenderedWithNoCurrentActivityIsNotAdded() {
        val decor = activity.window.decorView as ViewGroup
        val before = decor.childCount
        context.callMethod("RNElnoToAd", "showSplashAd", "splash-id")
        // Cleared before the looper runs, so rendering finishes with no activity to attach to.
        context.currentActivity = null // the app went to the background
        looper.idle()
        assertEquals(before, decor.childCount)
    }

    @Test
    fun bannerInfoRendersTheBannerAndItsClickReachesJs() {
        // The info prop gives the ad id and the banner's width and height.
        val info = mapOf("adId" to "banner-id", "width" to 300, "height" to 90)
        val banner = context.createView("RNBannerView", mapOf("info" to info)) as BannerView
        looper.idle()
        assertEquals(1, banner.childCount)
        banner.getChildAt(0).performClick()
        assertEquals(listOf("onBannerClicked"), events)
    }
}
