/*
 * Launches the app's launcher activity as the home screen does and walks through the privacy
 * dialog it shows. Tapping each link in the policy text must open WebViewActivity with that
 * document's URL and title. Agreeing must store the flag, grant MobSDK's policy, forward the
 * launch extras to MainActivity and finish the launcher, and a second launch must skip the dialog.
 * Declining must leave the flag unset and kill the process. showScreen prints all visible text and
 * tries to draw every window into target/screen.png.
 */
package com.zaltelio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.dalralia.bugandroid.MainActivity
import com.dalralia.bugandroid.R
import com.misc.TouchableSpan
import com.mob.MobSDK
import com.utils.StorageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.io.File

/** Starts the app as a phone's home screen would; the README's start command runs launchFromHomeScreen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivacyActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        // The pushData extra lets the test check that the launcher forwards launch extras to
        // MainActivity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("pushData", "{}")
        // The class is resolved from the launch Intent, so the test follows the manifest's
        // launcher entry instead of naming a class.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Runs the work posted during start-up, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Walks the tree depth first and skips invisible views together with their children; buttons
     * count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun showScreen() {
        val global = WindowManagerGlobal.getInstance()
        // The roots include the activity's window and the dialog's window.
        val roots = global.viewRootNames.map { global.getRootView(it) }
        roots.flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { println("SCREEN: $it") }
        try {
            val screen = roots.maxByOrNull { it.width * it.height }!!
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Draws the largest root first so the dialog lands on top, each one centred: a
            // 900-wide root on a 1080-wide screen is shifted by (1080 - 900) / 2 = 90.
            for (root in roots.sortedByDescending { it.width * it.height }) {
                canvas.save()
                canvas.translate((screen.width - root.width) / 2f, (screen.height - root.height) / 2f)
                root.draw(canvas)
                canvas.restore()
            }
            // The catch also covers a missing target folder and machines where native drawing
            // fails, so this step never fails the test.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("SCREEN: picture written to target/screen.png")
        } catch (e: Throwable) {
            println("SCREEN: no picture on this machine ($e)")
        }
    }

    private fun tap(view: TextView, offset: Int) {
        val line = view.layout.getLineForOffset(offset)
        // getPrimaryHorizontal gives the character's left edge inside the layout; adding the
        // padding turns it into a view coordinate, and the extra 1 keeps the tap inside the
        // character.
        val x = view.layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft + 1
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val time = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point and time make a zero-length tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
    }

    @Test
    fun launchFromHomeScreen() {
        val activity = launch()
        showScreen()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.privacy_policy_content)
        val text = content.text as Spannable
        for ((link, url, title) in listOf(Triple("《服务协议》", "http://docs.example/bug_user", "用户协议"),
                Triple("《隐私政策》", "http://docs.example/bug_privacy", "隐私政策"))) {
            // Two characters into the link lands inside the span rather than on its edge.
            tap(content, text.toString().indexOf(link) + 2)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            assertEquals(url, started.getStringExtra("url"))
            val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
            assertEquals(title, page.title)
            // The WebView is expected to be the first child of the content view.
            assertEquals(url, shadowOf(page.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as android.webkit.WebView).lastLoadedUrl)
        }

        dialog.findViewById<View>(R.id.privacy_policy_agree).performClick()
        assertTrue(StorageHelper.shared().isPrivacyShowed)
        assertTrue(MobSDK.isPolicyGranted())
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("{}", main.getStringExtra("pushData"))
        assertTrue(activity.isFinishing)

        // The stored flag persists, so the second launch goes straight to MainActivity.
        val again = launch()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun notNowEndsTheProcess() {
        launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.privacy_policy_notnow).performClick()
        assertFalse(StorageHelper.shared().isPrivacyShowed)
        // Declining must kill the app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}
