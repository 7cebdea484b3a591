/*
 * Turns a list of channels into lazy-list items, each a ChannelCard, as a function value that a
 * lazy list's content block can call with its scope. A card tap goes through playChannel, which
 * writes the channel into the shared selectedChannel state once the interstitial step calls back.
 * DRAROLINApp reads that state to swap the list for the player. ChannelCard draws a fixed 160dp
 * card: a 90dp banner carrying the category badge, over a one-line title.
 */
package com.drarolin.live

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ChannelItems(
    private val channels: List<LiveTvChannel>,
    private val colors: ColorScheme,
    private val context: Context,
    private val selectedChannel: MutableState<LiveTvChannel?>
) : (LazyListScope) -> Unit {
    /**
     * Emits one item per channel, indexed by position; with a null key, item identity follows
     * position, not channel.
     */
    override fun invoke(rowScope: LazyListScope) {
        // contentType returns null for every index, so all cards share one reuse pool.
        rowScope.items(
            count = channels.size,
            key = null,
            contentType = { null }
        ) { index ->
            val channel = channels[index]
            // Each lambda captures its own channel, so a tap plays the card that was tapped.
            ChannelCard(
                channel = channel,
                colors = colors,
                onClick = {
                    playChannel(context, selectedChannel, channel)
                }
            )
        }
    }
}

@Composable
internal fun ChannelCard(channel: LiveTvChannel, colors: ColorScheme, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.width(160.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceVariant)
    ) {
        Box(Modifier.fillMaxWidth().height(90.dp).background(colors.primaryContainer).padding(8.dp)) {
            Box(Modifier.background(colors.secondary, RoundedCornerShape(6.dp))) { ChannelCategoryLabel(channel)() }
        }
        // Long titles are cut to a single line so every card keeps the same height.
        Text(channel.title, Modifier.padding(10.dp), color = colors.onSurface, fontSize = 14.sp, maxLines = 1)
    }
}
