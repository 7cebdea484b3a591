/*
 * Calls the ad and playback listeners directly, without any UI, to check their recovery branches.
 * FullScreenAdCallback is built on plain mutable states and a main-dispatcher scope, and the main
 * looper is idled so its follow-up work and the posted ad load can run.
 */
package com.drarolin.live

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class PlaybackBranchesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun adClosedWithoutRewardOrFailedToShowPutsOverlayBackAndLoadsNextAd() {
        val rewardedAd = mutableStateOf<RewardedAd?>(null)
        val isAdStarting = mutableStateOf(true)
        val showAdOverlay = mutableStateOf(false)
        val pendingShowAd = mutableStateOf(true)
        // adEarnedReward is passed false, so the dismissal below counts as leaving the ad early.
        val callback = FullScreenAdCallback(
            context, CoroutineScope(Dispatchers.Main), rewardedAd, mutableStateOf(false), isAdStarting,
            showAdOverlay, mutableStateOf(false), pendingShowAd
        )

        callback.onAdDismissedFullScreenContent()
        assertTrue(showAdOverlay.value)
        assertFalse(isAdStarting.value)
        assertEquals("Please complete the ad to continue watching.", ShadowToast.getTextOfLatestToast())
        // The reload is asserted only after advancing the main looper by 600 ms, because the load
        // answers through a task posted to that looper.
        idle(600)
        assertNotNull(rewardedAd.value)

        isAdStarting.value = true
        showAdOverlay.value = false
        // Unlike a dismissal, a failed show also clears the held ad and any pending show before
        // loading again.
        callback.onAdFailedToShowFullScreenContent(AdError())
        assertTrue(showAdOverlay.value)
        assertFalse(isAdStarting.value)
        assertFalse(pendingShowAd.value)
        assertNull(rewardedAd.value)
        assertEquals("Unable to show ad right now.", ShadowToast.getTextOfLatestToast())
        // idle(0) runs tasks already due, such as the posted load answer.
        idle(0)
        assertNotNull(rewardedAd.value)
    }

    @Test
    fun endedStreamStartsAgainFromTheBeginning() {
        val player = ExoPlayer.Builder(context).build()
        player.setMediaItem(MediaItem.fromUri("http://localhost:1/live/index.m3u8"))
        // After STATE_ENDED the listener must put the position back to 0 and set playWhenReady,
        // without the player ever being prepared.
        player.seekTo(5_000)
        ExoPlayerVideoViewListener(player, mutableStateOf(false)) {}.onPlaybackStateChanged(Player.STATE_ENDED)
        assertEquals(0, player.currentPosition)
        assertTrue(player.playWhenReady)
        player.release()
    }
}
