/*
 * Feeds ExoPlayer playback events into Compose state: buffering and readiness toggle the shared
 * loading flag, an ended stream loops back to its start, and errors clear loading before notifying
 * the caller.
 */
package com.drarolin.live

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

internal class ExoPlayerVideoViewListener(
    private val player: ExoPlayer,
    private val isLoading: MutableState<Boolean>,
    private val onError: () -> Unit
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> isLoading.value = true

            Player.STATE_READY -> isLoading.value = false

            Player.STATE_ENDED -> {
                // Restart playback from the beginning when the stream ends.
                player.seekTo(0)
                player.play()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Loading is cleared first so the spinner is gone before onError runs.
        isLoading.value = false
        onError()
    }
}
