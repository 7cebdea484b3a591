/*
 * Renders one channel category as a bold title, a horizontally scrolling channel row and a 22 dp
 * gap below. Constructor values are read when Content composes, and selectedChannel is passed
 * unchanged to ChannelItems, so the row shares the caller's selection state.
 */
package com.drarolin.live

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * selectedChannel is owned by the caller; this class only forwards it.
 */
internal class CategoryRowContent(
    private val colors: ColorScheme,
    private val category: String,
    private val channels: List<LiveTvChannel>,
    private val context: Context,
    private val selectedChannel: MutableState<LiveTvChannel?>
) {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = category,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colors.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )

        // ChannelItems must return a LazyListScope.() -> Unit to fit LazyRow's content parameter;
        // the title and gap still appear whatever the channel count.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = ChannelItems(
                channels = channels,
                colors = colors,
                context = context,
                selectedChannel = selectedChannel
            )
        )

        Spacer(modifier = Modifier.height(22.dp))
    }
}
