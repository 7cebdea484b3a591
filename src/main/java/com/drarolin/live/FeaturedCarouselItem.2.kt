package com.drarolin.live

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lazy list item showing the featured carousel; selecting a channel goes through the same
 * playChannel path as row cards.
 */
private class FeaturedCarouselItem(
    private val featuredChannels: List<LiveTvChannel>,
    private val colors: ColorScheme,
    private val context: Context,
    private val selectedChannelState: MutableState<LiveTvChannel?>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        FeaturedCarousel(
            channels = featuredChannels,
            colors = colors,
            onSelect = { channel ->
                playChannel(context, selectedChannelState, channel)
            }
        )
        // Keeps a fixed gap between the carousel and whatever item follows it in the list.
        Spacer(Modifier.height(22.dp))
    }
}
