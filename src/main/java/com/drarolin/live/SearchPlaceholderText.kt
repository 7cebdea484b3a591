/*
 * Shows fixed hint text as a composable lambda in a dimmed scheme colour.
 */
package com.drarolin.live

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SearchPlaceholderText(
    private val colors: ColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Alpha 0.7 keeps 70% of the base colour's opacity.
        Text("Search channels", color = colors.onSurfaceVariant.copy(alpha = 0.7f))
    }
}
