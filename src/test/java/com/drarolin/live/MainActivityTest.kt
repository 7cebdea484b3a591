/*
 * Drives MainActivity under Robolectric through the Compose test rule, launching it fresh in each
 * test and finding nodes by visible text or content description. The tests cover the home list and
 * its search, the stored theme choice, the path to the ad-gated player and back, an unreachable
 * stream, and the double back press. They rely on the bundled channel list holding the titles they
 * name and on ad loads answering through the main looper.
 */
package com.drarolin.live

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drarolin.live.ui.theme.DRAROLINTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun start() = ActivityScenario.launch(MainActivity::class.java)

    /**
     * The theme assertion holds only if the activity writes its choice to this file and key.
     */
    private fun prefs() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("DRAROLINPrefs", Context.MODE_PRIVATE)

    private fun orientation(scenario: ActivityScenario<MainActivity>): Int {
        var value = 0
        // onActivity runs the block on the main thread before returning, so value is set when it
        // is read.
        scenario.onActivity { value = it.requestedOrientation }
        return value
    }

    private fun openPlayer(title: String) {
        // A title can appear in both the carousel and a row; the first match is enough to open the
        // player.
        rule.onAllNodesWithText(title).onFirst().performClick()
        rule.onNodeWithText("Watch an ad to play").assertExists()
    }

    @Test
    fun startShowsFeaturedCarouselAndCategoryRows() {
        start()
        // World News 24 is featured: once in the carousel, once in its row.
        rule.onAllNodesWithText("World News 24").assertCountEquals(2)
        rule.onNodeWithText("City News").assertExists()
        // The News title, and the badge of each of the three News cards.
        rule.onAllNodesWithText("News").assertCountEquals(4)
    }

    @Test
    fun themeButtonStoresChoiceForNextStart() {
        start().use {
            rule.onNodeWithText("Light").performClick()
            rule.onNodeWithText("Dark").assertExists()
            assertTrue(prefs().getBoolean("dark_theme", false))
        }
        // The second launch must read the stored preference, so the label still reads "Dark".
        start()
        rule.onNodeWithText("Dark").assertExists()
    }

    @Test
    fun searchFiltersByTitleAndClearShowsAll() {
        start()
        rule.onNode(hasSetTextAction()).assertDoesNotExist()
        rule.onNodeWithContentDescription("Search").performClick()
        // Upper-case input checks the case-insensitive match; the field exists only after the
        // search icon is tapped.
        rule.onNode(hasSetTextAction()).performTextInput("SPORT")
        rule.onAllNodesWithText("Sports Live").assertCountEquals(2)
        rule.onNodeWithText("Football TV").assertDoesNotExist()
        rule.onNodeWithText("World News 24").assertDoesNotExist()
        // The clickable node inside the text field is its trailing button, which brings back the
        // full list.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        rule.onAllNodesWithText("World News 24").assertCountEquals(2)
    }

    @Test
    fun pickingChannelOpensItsGatedPlayer() {
        val scenario = start()
        openPlayer("City News")
        rule.onNodeWithText("City News").assertExists()
        // Only the player overlay is on screen, so no category badge remains.
        rule.onNodeWithText("News").assertDoesNotExist()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, orientation(scenario))
    }

    @Test
    fun rewardedAdUnlocksPlayback() {
        start()
        openPlayer("World News 24")
        rule.onNodeWithText("Watch an ad to play").performClick()
        // Once the reward is earned the overlay, title included, is gone and the video takes its
        // place.
        rule.onNodeWithText("Watch an ad to play").assertDoesNotExist()
        rule.onNodeWithText("World News 24").assertDoesNotExist()
    }

    @Test
    fun unreachableStreamStopsSpinnerAndToasts() {
        val channel = loadChannels(ApplicationProvider.getApplicationContext())[0]
            .copy(streamUrl = "http://localhost:1/live/index.m3u8")
        // Setting PlayerScreen as content skips the list and the interstitial, with a no-op back
        // action.
        start().onActivity { it.setContent { DRAROLINTheme { PlayerScreen(channel) {} } } }
        rule.onNodeWithText("Watch an ad to play").performClick()
        val spinner = rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
        spinner.assertExists()
        // The stream failure arrives asynchronously, so the main looper is advanced in 200 ms
        // steps until a toast appears or 30 seconds pass.
        val deadline = System.currentTimeMillis() + 30_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals("This channel can't be played right now.", ShadowToast.getTextOfLatestToast())
        spinner.assertDoesNotExist()
    }

    @Test
    fun leavingPlayerReturnsToListAndRestoresScreen() {
        val scenario = start()
        openPlayer("City News")
        // After both presses the list must be back and the orientation no longer forced to
        // landscape.
        scenario.onActivity { it.onBackPressed(); it.onBackPressed() }
        rule.onNodeWithText("Watch an ad to play").assertDoesNotExist()
        rule.onAllNodesWithText("World News 24").assertCountEquals(2)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, orientation(scenario))
    }

    @Test
    fun secondBackPressWithinTwoSecondsExits() {
        start().onActivity {
            it.onBackPressed()
            // The first press only warns; the activity finishes on the second.
            assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
            assertFalse(it.isFinishing)
            it.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }
}
