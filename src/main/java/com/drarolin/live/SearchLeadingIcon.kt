/*
 * Renders a search icon as a composable lambda, tinted from the given colour scheme.
 */
package com.drarolin.live

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class SearchLeadingIcon(
    private val colors: ColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null description leaves the icon decorative to accessibility services.
        Icon(Icons.Filled.Search, contentDescription = null, tint = colors.onSurfaceVariant)
    }
}
