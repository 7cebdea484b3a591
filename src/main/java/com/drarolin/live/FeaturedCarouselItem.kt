package com.drarolin.live

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders one featured card per lazy-list index; each card is fixed at 320 dp wide.
 */
private class FeaturedCarouselItem(
    private val items: List<LiveTvChannel>,
    private val colors: ColorScheme,
    private val onChannelClick: (LiveTvChannel) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be within items, or this throws.
        val item = items[index]
        Box(modifier = Modifier.width(320.dp)) {
            FeaturedChannelCard(
                item,
                colors,
                { onChannelClick(item) }
            )
        }
    }
}
