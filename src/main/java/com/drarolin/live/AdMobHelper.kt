/*
 * Keeps at most one interstitial ad cached in process-wide state and shows it on request.
 * preloadInterstitial starts a load only when nothing is loading or cached, and the load callbacks
 * either fill the cache or leave it empty. showInterstitial takes the cached ad and empties the
 * slot. It calls onFinished once the ad is dismissed or fails to show, then starts the next
 * preload. When nothing is cached it calls onFinished at once.
 */
package com.drarolin.live

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdMobHelper {
    private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false

    fun preloadInterstitial(context: Context) {
        // This guard stops a second concurrent load from starting.
        if (isLoading || interstitialAd != null) return
        isLoading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context, AD_UNIT_ID, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) { interstitialAd = ad; isLoading = false }
                // A failure only clears the flag, so the next preload or show call retries the
                // load.
                override fun onAdFailedToLoad(error: LoadAdError) { interstitialAd = null; isLoading = false }
            }
        )
    }

    fun showInterstitial(activity: Activity, onFinished: () -> Unit) {
        val ad = interstitialAd
        if (ad == null) { preloadInterstitial(activity); onFinished(); return }
        // Emptying the slot before showing means a second call can never show the same ad again.
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { preloadInterstitial(activity); onFinished() }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) { preloadInterstitial(activity); onFinished() }
        }
        ad.show(activity)
    }
}
