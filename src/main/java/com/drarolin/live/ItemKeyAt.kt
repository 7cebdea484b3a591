/*
 * Maps a list index to the key of the item at that position.
 */
package com.drarolin.live

internal class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
