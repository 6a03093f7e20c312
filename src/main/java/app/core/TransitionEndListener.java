/*
 * When a transition ends, removes it from the list kept for the scene root in viewMap and
 * unregisters this listener from that transition.
 */
package app.core;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionEndListener extends TransitionListenerBase {

    public final TransitionScene scene;
    public final StorageFlags viewMap;

    public TransitionEndListener(TransitionScene scene, StorageFlags viewMap) {
        this.scene = scene;
        this.viewMap = viewMap;
    }

    @Override
    public final void onTransitionEnd(Transition2 transition) {
        ViewGroup root = scene.sceneRoot;
        ArrayList pending = (ArrayList) this.viewMap.get(root);
        pending.remove(transition);
        // Because it removes itself, this listener acts once for each transition it was added to.
        transition.removeListener(this);
    }
}
