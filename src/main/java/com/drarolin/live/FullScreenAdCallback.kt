/*
 * Reacts to the lifecycle of a shown rewarded ad by updating shared Compose state. The held ad is
 * cleared once it is shown, dismissed or fails to show. A dismissal without a reward, or a failure
 * to show, brings the ad overlay back with a toast, and both of these paths request a fresh ad.
 */
package com.drarolin.live

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FullScreenAdCallback(
    private val context: Context,
    private val scope: CoroutineScope,
    private val rewardedAd: MutableState<RewardedAd?>,
    private val adEarnedReward: MutableState<Boolean>,
    private val isAdStarting: MutableState<Boolean>,
    private val showAdOverlay: MutableState<Boolean>,
    private val isAdLoading: MutableState<Boolean>,
    private val pendingShowAd: MutableState<Boolean>
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        rewardedAd.value = null
        // If no reward was recorded before dismissal, the user is sent back to the overlay to try
        // again.
        if (!adEarnedReward.value) {
            isAdStarting.value = false
            showAdOverlay.value = true
            Toast.makeText(
                context,
                "Please complete the ad to continue watching.",
                Toast.LENGTH_SHORT
            ).show()
        }
        scope.launch {
            // The short delay spaces the new ad request from the dismissal.
            delay(500L)
            requestRewardedAd(context, isAdLoading, pendingShowAd, rewardedAd)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedAd.value = null
        isAdStarting.value = false
        showAdOverlay.value = true
        pendingShowAd.value = false
        Toast.makeText(context, "Unable to show ad right now.", Toast.LENGTH_SHORT).show()
        requestRewardedAd(context, isAdLoading, pendingShowAd, rewardedAd)
    }

    override fun onAdShowedFullScreenContent() {
        rewardedAd.value = null
    }
}
