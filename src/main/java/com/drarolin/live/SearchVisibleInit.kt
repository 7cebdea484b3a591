/*
 * Each invoke returns a new search-visibility state starting at false, fitting no-argument
 * initializer slots.
 */
package com.drarolin.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchVisibleInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
