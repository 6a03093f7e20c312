// Stand-in for Compose UI's PointerInputEventHandler: Compose is not on the class path.
package androidx.compose.ui.input.pointer

import app.core.SuspendingPointerInputNode

/**
 * The pointer input code of a node, run with the node as its receiver.
 */
interface PointerInputEventHandler {
    suspend fun SuspendingPointerInputNode.invoke()
}
