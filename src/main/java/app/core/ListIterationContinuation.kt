package app.core

private suspend fun yieldEntries(
    current: LinkedEntries,
    index: EntryCursor,
    scope: ValueYieldScope
): Any {
    val routeMap = current.table.links
    var treeIndex = current.table.head
    // Integer.MAX_VALUE ends the chain.
    while (treeIndex != Integer.MAX_VALUE) {
        // The next index is stored in bits 31..61 of the link word
        val next = ((routeMap[treeIndex] shr 31) and 0x7fffffffL).toInt()
        // Set before emit so the cursor names the entry while the emit is suspended.
        index.position = treeIndex
        val value = current.table.values[treeIndex]
        scope.emit(value)
        treeIndex = next
    }
    return kotlin.Unit
}
