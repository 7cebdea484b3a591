/*
 * Starts AdMob and reads a saved dark-theme flag. It then hosts the Compose app with that flag in
 * saveable state, and each toggle flips the state and writes it back to preferences so it survives
 * restarts. A back press exits only if it follows the previous one within two seconds.
 */
package com.drarolin.live

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.google.android.gms.ads.MobileAds
import com.drarolin.live.ui.theme.DRAROLINTheme

class MainActivity : ComponentActivity() {
    /**
     * Starting at 0 means the first press always shows the hint, because 0 + 2000 is far below the
     * current time.
     */
    private var backPressedTime = 0L
    private var exitToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize AdMob SDK
        MobileAds.initialize(this) {}
        // Restore dark theme preference from SharedPreferences
        val prefs = getSharedPreferences("DRAROLINPrefs", MODE_PRIVATE)
        val savedDarkTheme = prefs.getBoolean("dark_theme", false)
        setContent {
            // rememberSaveable keeps the toggled value across configuration changes, and
            // savedDarkTheme only seeds the first composition.
            var isDark by rememberSaveable { mutableStateOf(savedDarkTheme) }
            DRAROLINTheme(darkTheme = isDark) {
                DRAROLINApp(isDarkTheme = isDark, onToggleTheme = {
                    isDark = !isDark
                    prefs.edit().putBoolean("dark_theme", isDark).apply()
                })
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // For example, a first press at 10000 ms records that time. A press at 11500 exits because
        // 12000 > 11500, while a press at 12500 shows the hint again.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            // The hint toast is cancelled so it does not stay on screen after the activity closes.
            exitToast?.cancel()
            super.onBackPressed()
        } else {
            exitToast = Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT)
            exitToast?.show()
            backPressedTime = System.currentTimeMillis()
        }
    }
}
