/*
 * Writes each new search text into the shared query state, for use as an onValueChange callback.
 */
package com.drarolin.live

import androidx.compose.runtime.MutableState

internal class SearchQueryUpdater(
    private val searchQuery: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        searchQuery.value = value
    }
}
