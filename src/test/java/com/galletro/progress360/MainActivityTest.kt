/*
 * Checks under Robolectric that the launcher intent opens MainActivity, and that the started
 * activity leaves the Hilt singleton component, the shared chat context, a gesture-enabled React
 * root for "syvonix_rn" and the window background colour in place.
 */
package com.galletro.progress360

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import com.syvonix.chat.ChatApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsTheReactNativeShell() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The !! makes a missing launcher entry fail here, not at a later assertion.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        // setup() takes the activity through create, start, resume and visible. use closes the
        // controller when the block ends.
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            assertTrue(app.generatedComponent() is MainApplication_HiltComponents.SingletonC)
            assertSame(app, ChatApp.appContext)
            // The content frame's first child is the view the activity set as its content.
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            assertEquals("syvonix_rn", (root as RNGestureHandlerEnabledRootView).jsModuleName)
            assertEquals(Color.parseColor("#F8F7F3"), (activity.window.decorView.background as ColorDrawable).color)
        }
    }
}
