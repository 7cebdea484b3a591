/*
 * Renders a channel's category as a small single-line white label for placing over a colored
 * background; the class is called like a composable function.
 */
package com.drarolin.live

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ChannelCategoryLabel(
    private val channel: LiveTvChannel,
) {
    @Composable
    operator fun invoke() {
        // A blank or whitespace-only category falls back to the text "Channel", so the badge is
        // never empty.
        Text(
            text = channel.category.ifBlank { "Channel" },
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}
