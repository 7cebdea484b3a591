/*
 * Undoes fullscreen playback settings when the owning DisposableEffect leaves composition: it lets
 * the screen sleep again, releases the forced orientation, and restores normal system bars and
 * window flags. A null activity skips the window changes.
 */
package com.drarolin.live

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

internal class ScreenRestoreEffect(
    private val view: View,
    private val activity: Activity?,
) : DisposableEffectResult {
    @Suppress("DEPRECATION")
    override fun dispose() {
        view.keepScreenOn = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
