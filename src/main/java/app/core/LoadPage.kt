package app.core

/**
 * A loaded page of a paged source: its items, the keys of the pages before and after it (null at
 * either end), and the counts of items not loaded before and after it (Int.MIN_VALUE when unknown).
 */
class LoadPage(
    val data: List<Any?>,
    val prevKey: Any?,
    val nextKey: Any?,
    val itemsBefore: Int = Int.MIN_VALUE,
    val itemsAfter: Int = Int.MIN_VALUE
) : LoadResult()
