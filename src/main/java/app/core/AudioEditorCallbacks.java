/*
 * Bridges two naming schemes. The default methods take the generic permission and marker callbacks
 * and forward each one to a handler that the implementing fragment supplies. Permission results go
 * to v and n, and marker touch, move, step and focus events go to the fragment's own marker
 * handlers.
 */
package app.core;

import com.brarolor.audiostatusmaker.view.MarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * AudioEditorFragment's permission answers (v granted, n denied) and marker events: routes the
 * calls of {@link PermissionCallbacks2} to the handler names that AudioEditorFragment implements.
 */
public interface AudioEditorCallbacks extends PermissionCallbacks2 {

    void v(int requestCode, ArrayList perms);

    void n(int requestCode, List perms);

    void onWaveformTouchDown(float x);

    void onMarkerDragged(MarkerView marker, float x);

    void onMarkerStepped(MarkerView marker, int step);

    void onMarkerStepRight(MarkerView marker, int step);

    @Override
    default void onPermissionsGranted(int requestCode, ArrayList perms) {
        v(requestCode, perms);
    }

    @Override
    default void onPermissionsDenied(int requestCode, List perms) {
        n(requestCode, perms);
    }

    @Override
    default void onMarkerTouchStart(float x) {
        onWaveformTouchDown(x);
    }

    @Override
    default void onMarkerMove(MarkerView marker, float x) {
        onMarkerDragged(marker, x);
    }

    /**
     * Touch end and focus forward to onMarkerTouchUp and onMarkerDragEnd, which implementers
     * provide.
     */
    @Override
    default void onMarkerTouchEnd(MarkerView marker) {
        onMarkerTouchUp(marker);
    }

    @Override
    default void onMarkerFocus(MarkerView marker) {
        onMarkerDragEnd(marker);
    }

    @Override
    default void onMarkerLeft(MarkerView marker, int step) {
        onMarkerStepped(marker, step);
    }

    @Override
    default void onMarkerRight(MarkerView marker, int step) {
        onMarkerStepRight(marker, step);
    }
}
