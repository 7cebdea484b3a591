/*
 * Builds a horizontally scrolling row of featured channel cards for a lazy list.
 * FeaturedCarouselListItem is the lazy-list entry: it renders FeaturedCarousel with a selection
 * handler that passes the context, the shared selected-channel state and the tapped channel to
 * playChannel, then adds spacing below. FeaturedCarousel creates one FeaturedCarouselItem holding
 * the channel list and calls it for each index, and each call wraps a fixed-width
 * FeaturedChannelCard.
 */
package com.drarolin.live

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class FeaturedCarouselItem(
    private val items: List<LiveTvChannel>,
    private val colors: ColorScheme,
    private val onChannelClick: (LiveTvChannel) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from items(channels.size) over the same list, so it is always in range.
        val item = items[index]
        // The fixed 320dp width gives every card in the row the same width.
        Box(modifier = Modifier.width(320.dp)) {
            FeaturedChannelCard(
                item,
                colors,
                { onChannelClick(item) }
            )
        }
    }
}

internal class FeaturedCarouselListItem(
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
        Spacer(Modifier.height(22.dp))
    }
}

@Composable
internal fun FeaturedCarousel(channels: List<LiveTvChannel>, colors: ColorScheme, onSelect: (LiveTvChannel) -> Unit) {
    // One instance is created per composition of the carousel and shared by all item slots.
    val item = FeaturedCarouselItem(channels, colors, onSelect)
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(channels.size) { index -> item(this, index) }
    }
}

@Composable
internal fun FeaturedChannelCard(channel: LiveTvChannel, colors: ColorScheme, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(170.dp),
        colors = CardDefaults.cardColors(containerColor = colors.primary)
    ) {
        Column(Modifier.padding(16.dp)) {
            // The category badge gets a rounded secondary-color backdrop so its white text stands
            // apart from the primary-colored card.
            Box(Modifier.background(colors.secondary, RoundedCornerShape(6.dp))) { ChannelCategoryLabel(channel)() }
            // The weighted spacer pushes the title and description to the bottom of the 170dp
            // card.
            Spacer(Modifier.weight(1f))
            Text(channel.title, color = colors.onPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            // The description is dimmed to 80% opacity and capped at two lines so it fits below
            // the title.
            Text(channel.description, color = colors.onPrimary.copy(alpha = 0.8f), fontSize = 13.sp, maxLines = 2)
        }
    }
}
