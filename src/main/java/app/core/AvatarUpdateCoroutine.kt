package app.core

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class AvatarUpdateCoroutine(
    private val items: List<Pair3<String, ThumbnailSource>>,
    private val store: SessionHolder,
) {
    /**
     * Items load one after another, and one that fails to load is skipped without stopping the
     * rest.
     */
    suspend fun CoroutineScope.updateMarkers() {
        for (pair in items) {
            val itemId = pair.x
            val profileUri = pair.y
            val bitmap = withContext(Dispatchers.Default, ImageLoadJob(profileUri, itemId, isAsset = false)) as Bitmap?
            if (bitmap == null) continue
            val marker = MarkerTextWatcher(bitmap)
            // update can rerun its lambda under contention, so entries are matched by id. A list
            // without that id stays unchanged.
            store.state.update { prev ->
                prev.copy(
                    list = prev.list.map { item ->
                        if (item.id == itemId) item.copy(marker = marker) else item
                    },
                )
            }
        }
    }

    suspend fun CoroutineScope.updateAnimations() {
        for (pair in items) {
            val itemId = pair.x
            val assetPath = pair.y
            // The asset load runs on Dispatchers.Default, and a null composition leaves that
            // entry's animation untouched.
            val composition = withContext(Dispatchers.Default, ImageLoadJob(assetPath, itemId, isAsset = true)) as AnimationComposition?
            if (composition == null) continue
            store.state.update { prev ->
                prev.copy(
                    list = prev.list.map { item ->
                        if (item.id == itemId) item.copy(animation = composition) else item
                    },
                )
            }
        }
    }
}
