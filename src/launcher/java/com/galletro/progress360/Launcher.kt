/*
 * Runs the app's launch path as a plain program. main hands AppLauncher to JUnit so that the
 * Robolectric runner can supply the Android environment. The single test builds MainActivity from
 * the launch intent, seeds a channel through ChatBackend and opens ChatActivity on it. show then
 * renders each window to a bitmap and prints what texts finds, walking classic views and Compose
 * semantics alike.
 */
package com.galletro.progress360

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.galletro.progress360.ChatBackend.Companion.BEN
import com.galletro.progress360.ChatBackend.Companion.send
import com.syvonix.chat.activities.ChatActivity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app in its host, Robolectric: MainActivity from the manifest, then, doing the React
 * Native side's part, the chat connected as an attendee of the stub data and opened on a seeded
 * conversation. Prints each screen's visible text and saves it as target/<screen>.png.
 */
fun main() {
    // JUnitCore runs the class in-process, which gives the RobolectricTestRunner the chance to set
    // up the Android environment that a bare main would lack.
    val result = JUnitCore.runClasses(AppLauncher::class.java)
    result.failures.forEach { println(it.trace) }
    // The exit code is 1 when JUnit reported any failure, so a calling script can tell a broken
    // launch from a good one.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * NATIVE graphics mode makes draw() produce real pixels, so the saved PNGs show the screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // This is the manifest's launcher intent, so MainActivity starts as it would from the home
        // screen. It is null if the package declares none.
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // setup() creates, starts and resumes the activity and makes it visible. That lays out the
        // decor view that show measures.
        show("MainActivity", Robolectric.buildActivity(MainActivity::class.java, launchIntent).setup().get())

        val backend = ChatBackend()
        val streamChat = backend.connectApp()
        val ben = backend.client(BEN)
        val channelId = backend.channel(BEN, 1L)
        // One message comes from Ben's client and the reply from the app's own client, so the
        // screen shows both a member's message and an own message.
        ben.send(channelId, "Hi Ava! Are you coming to the keynote?")
        streamChat.client.send(channelId, "Yes, see you there.")
        val chat = Intent(app, ChatActivity::class.java).putExtras(
            bundleOf("stream_channel_id" to channelId, "stream_member_provider_id" to "stream-502", "name" to "Ben")
        )
        val activity = Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get()
        // Runs 50 rounds of 20 ms of main-looper time plus 20 ms of real time, about one second of
        // each. This lets main-thread tasks and work on other threads settle before the capture.
        repeat(50) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        show("ChatActivity", activity)
        backend.stop()
    }

    private fun show(screen: String, activity: Activity) {
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so the activity must already be laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and opening the stream throws if the
        // target directory does not exist.
        File("target/$screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $screen")
        texts(root).forEach { println("  $it") }
    }

    /**
     * RootForTest is tested before ViewGroup because the Compose host view is also a ViewGroup.
     * Reaching the ViewGroup branch would walk its children and miss the Compose text, which lives
     * only in semantics nodes. Classic views are read depth-first in child-index order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
