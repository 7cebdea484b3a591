/*
 * Immutable description of one channel; as a data class it gets field-wise equals, hashCode and
 * copy.
 */
package com.drarolin.live

data class LiveTvChannel(
    val id: Int,
    val title: String,
    val description: String,
    val logo: String,
    val streamUrl: String,
    val streamType: String,
    val category: String,
    val language: String,
    val country: String,
    val isLive: Boolean,
    val isFeatured: Boolean
)
