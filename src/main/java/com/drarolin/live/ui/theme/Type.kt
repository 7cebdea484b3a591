/*
 * Supplies the app's typography as Material 3's default Typography, unchanged.
 */
package com.drarolin.live.ui.theme

import androidx.compose.material3.Typography

val AppTypography = Typography()
