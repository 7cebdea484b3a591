/*
 * Renders a clear button as a composable lambda over a shared query state. Reading that state
 * during composition makes the button follow the text, and clicking it empties the query, which
 * hides the button on the next recomposition.
 */
package com.drarolin.live

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SearchTrailingButton(
    private val searchQueryState: MutableState<String>,
    private val colors: ColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The clear button is only shown while a query has been typed
        if (searchQueryState.value.isNotBlank()) {
            IconButton(onClick = { searchQueryState.value = "" }) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = colors.onSurfaceVariant)
            }
        }
    }
}
