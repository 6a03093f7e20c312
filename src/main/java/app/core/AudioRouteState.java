/*
 * Mutable audio route snapshot holding a fixed config plus device, mode, state and input and
 * output ids. A fresh route starts in DEFAULT mode with state 0 and both ids at -1, while the copy
 * constructor copies each field by reference.
 */
package app.core;

import android.media.AudioDeviceInfo;

public final class AudioRouteState {
    public final AudioConfig config;
    public AudioDeviceInfo device;
    public AudioMode mode;
    public int state;
    public int inputId;
    public int outputId;

    public AudioRouteState(AudioConfig audioConfig) {
        this.config = audioConfig;
        this.mode = AudioMode.DEFAULT;
        this.state = 0;
        this.inputId = -1;
        this.outputId = -1;
    }

    public AudioRouteState(AudioRouteState audioRouteState) {
        this.config = audioRouteState.config;
        this.mode = audioRouteState.mode;
        this.device = audioRouteState.device;
        this.state = audioRouteState.state;
        this.inputId = audioRouteState.inputId;
        this.outputId = audioRouteState.outputId;
    }
}
