package com.drarolin.live

/**
 * Content-type function that always yields null, for lists whose items share one content type.
 */
internal object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
