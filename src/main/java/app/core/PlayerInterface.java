/*
 * Binder-facing contract for a player. It starts, stops and releases the player, reads and sets
 * volume and the active flag, registers listeners, callbacks and filters, and takes identity and
 * configuration values such as name, tag and user id.
 */
package app.core;

import android.os.IInterface;

import java.util.List;

public interface PlayerInterface extends IInterface {
    void addCallback(String str, PlayerCallback callback);

    void fetchData(String str, PlayerCallback callback);

    List getItems();

    float getVolume();

    boolean isActive();

    void release();

    void setActive(boolean z);

    void setCollectionEnabled(boolean z);

    void setConfig(InitializationCallbackInterface initializationCallbackInterface);

    void setFilter(StatusCallback statusCallback);

    void setListener(PlayerListener playerListener);

    void setName(String str);

    void setOptions(PlayerOptions playerOptions);

    void setTag(String str);

    void setUserId(String str);

    void setVolumeLevel(float f);

    void start();

    void stop();

    String getTitle();
}
