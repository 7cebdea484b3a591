/*
 * Gates live playback behind ads: picking a channel passes through the interstitial helper, then
 * PlayerScreen asks for a rewarded ad before streaming. Six remembered states are shared by
 * requestRewardedAd, the show effect and FullScreenAdCallback. A load starts on entry; the button
 * marks a show as pending and requests a load, and the effect shows the ad once both hold. Earning
 * the reward hides the overlay and swaps in ChannelVideoPlayer, while the screen stays in
 * immersive landscape.
 */
package com.drarolin.live

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

private const val REWARDED_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001"

/**
 * Shows the interstitial when one is ready, then opens the player screen for the channel.
 */
fun playChannel(context: Context, selectedChannel: MutableState<LiveTvChannel?>, channel: LiveTvChannel) {
    AdMobHelper.showInterstitial(context as Activity) { selectedChannel.value = channel }
}

/**
 * Loads the next rewarded ad unless a load runs or an ad is held; a failed load drops a pending show.
 */
fun requestRewardedAd(
    context: Context,
    isAdLoading: MutableState<Boolean>,
    pendingShowAd: MutableState<Boolean>,
    rewardedAd: MutableState<RewardedAd?>
) {
    // This guard lets the entry load and button taps overlap: a tap during a load only sets
    // pendingShowAd, and the show effect fires when onAdLoaded stores the ad.
    if (isAdLoading.value || rewardedAd.value != null) return
    // Set before calling load, so a second request made before the callback arrives returns at the
    // guard.
    isAdLoading.value = true
    RewardedAd.load(context, REWARDED_AD_UNIT_ID, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) { rewardedAd.value = ad; isAdLoading.value = false }
        // rewardedAd stays null on failure, so the next tap starts a fresh load; dropping pending
        // means no ad shows until the user asks again.
        override fun onAdFailedToLoad(error: LoadAdError) { isAdLoading.value = false; pendingShowAd.value = false }
    })
}

/**
 * Full-screen player for one channel, gated by a rewarded ad: playback starts once it is earned.
 */
@Composable
internal fun PlayerScreen(channel: LiveTvChannel, onBack: () -> Unit) {
    val context = LocalContext.current
    val activity = context as Activity
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    val rewardedAd = remember { mutableStateOf<RewardedAd?>(null) }
    val adEarnedReward = remember { mutableStateOf(false) }
    val isAdStarting = remember { mutableStateOf(false) }
    // Starts true: the title and button cover the screen until the reward listener sets it false.
    val showAdOverlay = remember { mutableStateOf(true) }
    val isAdLoading = remember { mutableStateOf(false) }
    val pendingShowAd = remember { mutableStateOf(false) }

    // Back leaves through onBack, which the home screen uses to clear the selection.
    BackHandler(onBack = onBack)
    // Keyed on Unit, so the window changes are applied once on entry; the ScreenRestoreEffect
    // returned here is disposed when the screen leaves composition.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        ScreenRestoreEffect(view, activity)
    }
    LaunchedEffect(Unit) { requestRewardedAd(context, isAdLoading, pendingShowAd, rewardedAd) }
    // Shows the ad once the user has asked for it and it has loaded, whichever comes last.
    val ad = rewardedAd.value
    LaunchedEffect(ad, pendingShowAd.value) {
        if (ad != null && pendingShowAd.value) {
            // Cleared before showing, so when this key change relaunches the effect the condition
            // fails and the same ad is not shown twice.
            pendingShowAd.value = false
            isAdStarting.value = true
            // The callback gets every state so that a dismissal or a failed show can bring the
            // overlay back and load the next ad.
            ad.fullScreenContentCallback = FullScreenAdCallback(
                context, scope, rewardedAd, adEarnedReward, isAdStarting, showAdOverlay, isAdLoading, pendingShowAd
            )
            // Only the reward listener hides the overlay; an ad closed before the reward leaves
            // the button in place.
            ad.show(activity) { adEarnedReward.value = true; showAdOverlay.value = false }
        }
    }

    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        if (showAdOverlay.value) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(channel.title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                if (isAdLoading.value || isAdStarting.value) CircularProgressIndicator(color = Color.White)
                // The button stays visible while loading; a tap then only adds a pending show,
                // since requestRewardedAd returns at its guard.
                Button(onClick = {
                    pendingShowAd.value = true
                    requestRewardedAd(context, isAdLoading, pendingShowAd, rewardedAd)
                }) { Text("Watch an ad to play") }
            }
        } else {
            ChannelVideoPlayer(channel.streamUrl)
        }
    }
}

/**
 * Plays the stream in a player view, with a spinner while it buffers; the player is released when
 * this leaves the composition.
 */
@Composable
private fun ChannelVideoPlayer(streamUrl: String) {
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(true) }
    // Keyed on the URL, so a new stream gets a new player; the DisposableEffect keyed on the same
    // player releases the old one.
    val player = remember(streamUrl) {
        ExoPlayer.Builder(context).build().apply {
            addListener(ExoPlayerVideoViewListener(this, isLoading) {
                Toast.makeText(context, "This channel can't be played right now.", Toast.LENGTH_SHORT).show()
            })
            setMediaItem(MediaItem.fromUri(streamUrl))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView(factory = { PlayerView(it).apply { this.player = player } }, modifier = Modifier.fillMaxSize())
    // Drawn after the view, so the spinner sits centered over the video until the listener clears
    // isLoading.
    if (isLoading.value) CircularProgressIndicator(color = Color.White)
}
