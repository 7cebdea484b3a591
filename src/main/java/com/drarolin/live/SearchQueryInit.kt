/*
 * Each invoke returns a new search-query state holding an empty string, fitting no-argument
 * initializer slots.
 */
package com.drarolin.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchQueryInit : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
