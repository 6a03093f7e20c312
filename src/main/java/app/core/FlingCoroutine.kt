/*
 * Applies a fling as one pan of the owner's transformable state, using the two velocity components
 * as the offset.
 */
package app.core

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class FlingCoroutine(
    private val owner: Fling,
    private val velocityX: Float,
    private val velocityY: Float,
) {
    suspend fun CoroutineScope.fling() {
        owner.transformableState.panBy(Offset(velocityX, velocityY))
    }
}
