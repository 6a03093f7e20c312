/*
 * Loads a resource for each item pair off the main thread and writes it into the matching style
 * entry of the song card state. Kind 0 loads a bitmap and stores it, wrapped in
 * ConnectionSettings, as the entry's filter; any other kind loads an asset composition into the
 * entry's playback slot. Pairs are handled in list order with one state update per result, and a
 * null load skips that pair.
 */
package app.core

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class AvatarUpdateCoroutine(
    private val items: List<Mapper2>,
    private val store: SongCardState,
) : suspend (CoroutineScope) -> Unit {
    /** Which update runs when launched: 0 the preview bitmaps, 1 the animations. */
    private var kind = 0

    /** The form the song card sheet launches; completion is the launcher's and stays unused. */
    constructor(items: List<Mapper2>, store: SongCardState, completion: Continuation<Unit>?, kind: Int) : this(items, store) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Only 0 selects the bitmap path; 1 or any other value runs the animation path.
        if (kind == 0) scope.updateMarkers() else scope.updateAnimations()
    }

    suspend fun CoroutineScope.updateMarkers() {
        for (pair in items) {
            val itemId = pair.x
            val profileUri = pair.y
            // The load runs on Dispatchers.Default, and the loop waits for it to finish, so pairs
            // load one at a time.
            val bitmap = withContext(Dispatchers.Default, ImageLoadJob(profileUri, itemId, isAsset = false)) as Bitmap?
            if (bitmap == null) continue
            val marker = ConnectionSettings(bitmap)
            // update may rerun the lambda if the state changed meanwhile, so the map works on the
            // newest styles; only the entry whose id matches is rebuilt, and all others are kept
            // as they are.
            store.state.update { prev ->
                SongCardState.copy(
                    prev as SongCardState, (prev.styles as List<SettingsFrame>).map { item ->
                        if (item.id == itemId) SettingsFrame(item.id, item.value, item.selected, marker, item.animated, item.playback) else item
                    },
                    null, null, null, null, false, false, null, null, null, false, false, null, null, null, null, false, 131070
                )
            }
        }
    }

    suspend fun CoroutineScope.updateAnimations() {
        for (pair in items) {
            val itemId = pair.x
            val assetPath = pair.y
            val composition = withContext(Dispatchers.Default, ImageLoadJob(assetPath, itemId, isAsset = true)) as AnimationComposition?
            if (composition == null) continue
            store.state.update { prev ->
                SongCardState.copy(
                    prev as SongCardState, (prev.styles as List<SettingsFrame>).map { item ->
                        if (item.id == itemId) SettingsFrame(item.id, item.value, item.selected, item.filter, item.animated, composition) else item
                    },
                    null, null, null, null, false, false, null, null, null, false, false, null, null, null, null, false, 131070
                )
            }
        }
    }
}
