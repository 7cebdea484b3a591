/*
 * The fixed color palette for the app's light and dark themes. Each Light constant has a Dark
 * counterpart with the same suffix, and Theme.kt maps each pair onto the same Material role in its
 * scheme. The two primary colors have the same value, so the brand color does not change between
 * themes.
 */
package com.drarolin.live.ui.theme

import androidx.compose.ui.graphics.Color

val LightPrimary = Color(0xFF4A5F96)
val LightPrimaryLight = Color(0xFFEAF1FF)
val LightSecondary = Color(0xFF6E7FCF)
val LightSurface = Color(0xFFFFFFFF)
val LightBackground = Color(0xFFF7F8FC)
val LightCard = Color(0xFFFFFFFF)
val LightSoftSurface = Color(0xFFF2F5FA)
val LightBorder = Color(0xFFE6EBF3)
val LightTextPrimary = Color(0xFF172033)
val LightTextSecondary = Color(0xFF6D768A)
val LightTextMuted = Color(0xFF9CA6B5)
val LightGold = Color(0xFFE5B86A)
val LightWelcomeStart = Color(0xFFF8F4FF)
val LightWelcomeEnd = Color(0xFFFFFAF1)
/**
 * Serves as the light scheme's error role, and at 10% alpha as its error container.
 */
val LightLiveRed = Color(0xFFD63C3C)

// ── Dark Theme Colors ────────────────────────────────────────
val DarkPrimary = Color(0xFF4A5F96)
val DarkPrimaryLight = Color(0xFF1A2A40)
val DarkSecondary = Color(0xFF7B61FF)
val DarkSurface = Color(0xFF13151C)
val DarkBackground = Color(0xFF0A0B0E)
val DarkCard = Color(0xFF1A1C26) // Card Background
val DarkSoftSurface = Color(0xFF242736)
val DarkBorder = Color(0xFF2E3245)
val DarkTextPrimary = Color(0xFFFAFAFA)
val DarkTextSecondary = Color(0xFFB0B8C8)
val DarkTextMuted = Color(0xFF71788A)
/**
 * Becomes the dark tertiary role, with black text and icons drawn on it.
 */
val DarkGold = Color(0xFFFFB84C) // Gold accent
val DarkWelcomeStart = Color(0xFF1A1B32)
val DarkWelcomeEnd = Color(0xFF2A1E3C)
val DarkLiveRed = Color(0xFFFF4757)
