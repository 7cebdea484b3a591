package com.drarolin.live

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState

private class ChannelRowContent(
    private val channels: List<LiveTvChannel>,
    private val colors: ColorScheme,
    private val context: Context,
    private val selectedChannelState: MutableState<LiveTvChannel?>
) : (LazyListScope) -> Unit {
    /**
     * Emits one item per channel, indexed by position; with a null key, item identity follows
     * position, not channel.
     */
    override fun invoke(rowScope: LazyListScope) {
        // Local copies let the item lambda capture plain values instead of reading the class
        // properties.
        val channels = channels
        val colors = colors
        val selectedChannelState = selectedChannelState
        rowScope.items(
            count = channels.size,
            key = null,
            contentType = { null }
        ) { index ->
            val channel = channels[index]
            ChannelCard(
                channel = channel,
                colors = colors,
                onClick = {
                    playChannel(context, selectedChannelState, channel)
                }
            )
        }
    }
}
