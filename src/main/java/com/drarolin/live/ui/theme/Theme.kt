/*
 * Builds Material 3 light and dark color schemes from the palette and provides a composable theme
 * wrapper that picks one of them. The wrapper also makes the host window draw edge to edge under
 * transparent system bars and sets the bar icon contrast to match the chosen theme. Container
 * roles are translucent tints of their accent color: 10% alpha in the light scheme and 15% in the
 * dark one.
 */
package com.drarolin.live.ui.theme

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Each container role uses its own accent color as the "on" color, so text inside a container
 * takes the accent drawn over a faint wash of itself.
 */
val LightColorScheme = lightColorScheme(
    primary = LightPrimary,
    onPrimary = Color.White,
    primaryContainer = LightPrimaryLight,
    onPrimaryContainer = LightTextPrimary,
    secondary = LightSecondary,
    onSecondary = Color.White,
    secondaryContainer = LightSecondary.copy(alpha = 0.1f),
    onSecondaryContainer = LightSecondary,
    tertiary = LightGold,
    onTertiary = Color.Black,
    tertiaryContainer = LightGold.copy(alpha = 0.1f),
    onTertiaryContainer = LightGold,
    background = LightBackground,
    onBackground = LightTextPrimary,
    surface = LightSurface,
    onSurface = LightTextPrimary,
    surfaceVariant = LightSoftSurface,
    onSurfaceVariant = LightTextSecondary,
    error = LightLiveRed,
    onError = Color.White,
    errorContainer = LightLiveRed.copy(alpha = 0.1f),
    onErrorContainer = LightLiveRed,
    outline = LightBorder,
)

val DarkColorScheme = darkColorScheme(
    primary = DarkPrimary,
    onPrimary = Color.White,
    primaryContainer = DarkPrimaryLight,
    onPrimaryContainer = DarkTextPrimary,
    secondary = DarkSecondary,
    onSecondary = Color.White,
    secondaryContainer = DarkSecondary.copy(alpha = 0.15f),
    onSecondaryContainer = DarkSecondary,
    tertiary = DarkGold,
    onTertiary = Color.Black,
    tertiaryContainer = DarkGold.copy(alpha = 0.15f),
    onTertiaryContainer = DarkGold,
    background = DarkBackground,
    onBackground = DarkTextPrimary,
    surface = DarkSurface,
    onSurface = DarkTextPrimary,
    surfaceVariant = DarkSoftSurface,
    onSurfaceVariant = DarkTextSecondary,
    error = DarkLiveRed,
    onError = Color.White,
    errorContainer = DarkLiveRed.copy(alpha = 0.15f),
    onErrorContainer = DarkLiveRed,
    outline = DarkBorder,
)

/**
 * darkTheme defaults to true, so callers that omit it get the dark scheme, not the system setting.
 */
@Composable
fun DRAROLINTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    val view = LocalView.current
    
    // In preview and edit mode the view's context is not an activity, so the window setup below is
    // skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so a change to darkTheme is pushed
        // to the window on the next recomposition.
        SideEffect {
            // Throws ClassCastException if the composition is hosted by a context that is not a
            // ComponentActivity.
            val window = (view.context as ComponentActivity).window
            // With decor fitting turned off, content extends behind the status and navigation
            // bars, and screens must apply insets themselves.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
            
            // Light bar icons for the light theme, dark ones for the dark theme
            val insetsController = WindowCompat.getInsetsController(window, view)
            // For example, darkTheme = false sets this to true, which gives dark icons that stay
            // readable on a light background.
            insetsController.isAppearanceLightStatusBars = !darkTheme
            // Navigation bar icon appearance is only set on API 29 and above; older devices keep
            // their default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                insetsController.isAppearanceLightNavigationBars = !darkTheme
            }
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography,
        content = content
    )
}
