/*
 * Delivers one field of a playback snapshot to a player listener, with the style fixed at
 * construction choosing which callback runs and which snapshot values it gets. Styles 0 to 8 each
 * map to one callback; any other style reports the snapshot's error through onError. Style 8 and
 * the default pass the same error value, but to different callbacks.
 */
package app.core;

public final class ValueApplier implements ListenerAction {

    public final int style;
    public final PlaybackSnapshot renderer;

    public ValueApplier(PlaybackSnapshot renderer, int style) {
        this.style = style;
        this.renderer = renderer;
    }

    @Override
    public void invoke(Object obj) {
        int idx = style;
        PlayerListener t = (PlayerListener) obj;
        switch (idx) {
            case 0: {
                t.onSelectionChanged((SelectionInfo) renderer.selection.info);
                break;
            }
            case 1: {
                boolean busy = renderer.busy;
                // getClass acts as a null check on the listener before the callback.
                t.getClass();
                t.onBusyChanged(renderer.busy);
                break;
            }
            case 3: {
                t.onStateCodeChanged(renderer.stateCode);
                break;
            }
            case 5: {
                t.onSuppressChanged(renderer.suppressCode);
                break;
            }
            case 6: {
                t.onRunningChanged(renderer.isRunning());
                break;
            }
            case 7: {
                t.onParametersChanged(renderer.parameters);
                break;
            }
            case 8: {
                t.onErrorChanged(renderer.error);
                break;
            }
            case 2: {
                t.onStateChanged(renderer.stateCode, renderer.active);
                break;
            }
            case 4: {
                t.onActiveChanged(renderer.changeReason, renderer.active);
                break;
            }
            default: {
                t.onError(renderer.error);
            }
        }
    }
}
