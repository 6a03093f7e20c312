/*
 * An immutable linked chain of Keyed elements. Each node holds one element and everything to its
 * left, and the innermost left is a plain element. Lookup, removal, folding and equality all walk
 * leftward from the newest element. The nodes never change, so removal and composition return new
 * or shared nodes.
 */
package app.core

import java.io.Serializable

class CombinedContext(
    val element: Keyed,
    val left: Identifiable
) : Identifiable, Serializable {
    /**
     * Recursion reaches the innermost left first, so the operation sees the oldest element first
     * and the newest last.
     */
    override fun <R> apply(initial: R, operation: Function2<R, Keyed, R>): R {
        return operation.combine(left.apply(initial, operation), element)
    }

    /**
     * The walk is a loop, not recursion. The first match from the newest end wins, and at the end
     * the lookup is delegated to the plain left value.
     */
    override fun <E : Keyed> get(key: ItemKey<E>): E? {
        var current = this
        while (true) {
            current.element.get(key)?.let { return it }
            val next = (current.left as? CombinedContext) ?: return current.left.get(key)
            current = next
        }
    }

    override fun withTransform(key: ItemKey<*>): Identifiable {
        // Removing this node's own element returns the left side unchanged.
        element.get(key)?.let { return left }
        val coroutineContext = left.withTransform(key)
        // Returns this node when nothing was removed below it, and the bare element when
        // everything to its left was removed.
        return when {
            coroutineContext === left -> this
            coroutineContext === EmptyContext.INSTANCE -> element
            else -> CombinedContext(element, coroutineContext)
        }
    }

    override fun compose(context: Identifiable): Identifiable {
        return if (context === EmptyContext.INSTANCE) this else context.apply(
            this,
            ContextFold(18)
        )
    }

    /**
     * Addition makes the hash independent of element order, which matches equals comparing by key.
     */
    override fun hashCode() = left.hashCode() + element.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        var otherCursor: CombinedContext = other

        // The count starts at 2 because the last node holds two elements: its own element and the
        // non-combined left.
        var otherSize = 2
        while (true) {
            val combinedContext = otherCursor.left
            otherCursor = if (combinedContext is CombinedContext) combinedContext else {
                break
            }
            otherSize++
        }

        var thisCursor: CombinedContext = this
        var thisSize = 2

        while (true) {
            val context = thisCursor.left
            thisCursor = if (context is CombinedContext) context else {
                break
            }
            thisSize++
        }

        if (thisSize != otherSize) {
            return false
        }

        // Same size, so equal when every element of this one is found in the other
        var predicate = this
        while (true) {
            val element = predicate.element
            if (other.get(element.key) != element) {
                return false
            }

            val leftContext = predicate.left

            if (leftContext is CombinedContext) {
                predicate = leftContext
            } else {
                // The innermost left is treated as an element and checked the same way.
                val last = leftContext as Keyed
                return other.get(last.key) == last
            }
        }
    }

    override fun toString(): String {
        return "[" + apply(
            "",
            ContextFold(0)
        ) + ']'
    }
}
