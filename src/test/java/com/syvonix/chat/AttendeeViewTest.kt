/*
 * Renders the attendee row and the avatar composables and checks the texts shown, the click
 * callback, the hiding of an empty title-and-company line and the avatar's fallback colour. NATIVE
 * graphics mode is what lets captureToImage return real pixels under Robolectric.
 */
package com.syvonix.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.syvonix.chat.ui.theme.ChannelsTheme
import com.syvonix.chat.uicomponents.screens.UserCircleAvatar
import com.syvonix.chat.uicomponents.views.attendees.AttendeeView
import com.syvonix.chat.usecases.AttendeeUiState
import com.syvonix.common_resources.colors.grey500
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttendeeViewTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The fixture is positional. The tests rely only on the last two arguments, titleAndCompany
     * and fullName, being shown, and on the whole value, compared by data-class equality, coming
     * back from a click.
     */
    private val jane = AttendeeUiState(
        1L, 100L, 501L, "", "Jane", "Cooper", "eBay", "Web designer", "Canada", "", false,
        "Web designer @ eBay", "Jane Cooper"
    )

    @Test
    fun showsTheAttendeeAndReportsTheClick() {
        var clicked: AttendeeUiState? = null
        // The lambda keeps whatever AttendeeView hands its click callback, so the assertion below
        // proves it returns the very state it was given.
        compose.setContent { ChannelsTheme { AttendeeView(jane) { clicked = it } } }
        compose.onNodeWithText("Web designer @ eBay").assertExists()
        compose.onNodeWithText("Jane Cooper").performClick()
        assertEquals(jane, clicked)
    }

    @Test
    fun leavesOutAnEmptyTitleAndCompany() {
        compose.setContent { ChannelsTheme { AttendeeView(jane.copy(titleAndCompany = "")) {} } }
        compose.onNodeWithText("Jane Cooper").assertExists()
        compose.onNodeWithText("Web designer @ eBay").assertDoesNotExist()
    }

    @Test
    fun avatarShowsThePlaceholderWithoutPhotoAndWhenItFails() {
        // This is snapshot state, so each assignment in the loop recomposes the avatar with the
        // new URL.
        var url by mutableStateOf("")
        compose.setContent { Box(Modifier.testTag("avatar")) { UserCircleAvatar(photoUrl = url, size = 40.dp) } }
        // The empty URL covers a user with no photo. The second URL covers a load that fails.
        for (photoUrl in listOf("", "http://localhost:1/missing.png")) {
            url = photoUrl
            // Each of the 20 rounds sleeps 50 ms of real time, runs the main looper's due tasks
            // and advances the Compose clock by 50 ms. Work waiting on any of the three clocks
            // therefore gets about a second before the capture.
            repeat(20) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                compose.mainClock.advanceTimeBy(50)
            }
            val image = compose.onNodeWithTag("avatar").captureToImage()
            val pixels = IntArray(image.width * image.height)
            image.readPixels(pixels)
            // Only the centre pixel is sampled. For a capture 40 pixels square the index is 20 *
            // 40 + 20 = 820.
            assertEquals(grey500.toArgb(), pixels[image.height / 2 * image.width + image.width / 2])
        }
    }
}
