/*
 * A suspend function object run in a coroutine scope. It casts source to ThumbnailSource and
 * returns the result of its load.
 */
package app.core

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one style slot's preview from its source (a ThumbnailSource): a bitmap, or for an
 * asset the animation composition. A failed render is reported and gives null, so the slot keeps
 * what it showed.
 */
class ImageLoadJob(
    val source: Any,
    val itemId: Any?,
    val isAsset: Boolean
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return try {
            (source as ThumbnailSource).load()
        } catch (e: CancellationException) {
            // Rethrows cancellation, so the coroutine still stops instead of reporting the
            // cancellation as a failed render.
            throw e
        } catch (e: Exception) {
            // The report key depends on isAsset, which keeps animation failures apart from image
            // failures.
            ErrorReporter.report(if (isAsset) "preview_animation" else "preview_image", itemId, e)
            null
        }
    }
}
