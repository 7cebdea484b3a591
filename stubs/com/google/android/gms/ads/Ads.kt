// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry serves: only the members
// that the app calls. It shows no ad; loads answer with an ad on the main thread.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, onInitializationComplete: () -> Unit) = onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError

class LoadAdError : AdError()

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}
