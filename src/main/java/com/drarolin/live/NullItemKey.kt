package com.drarolin.live

/**
 * Key function that always yields null, for lists with no item keys.
 */
internal object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
