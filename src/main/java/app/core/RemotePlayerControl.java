/*
 * Binder interface for driving a player through IInterface: play, pause, stop and mute it, and
 * read its position, duration, speed, volume, readiness and playing state. getStatus and
 * setCallback exchange a RemoteHandle and, unlike the other methods, declare no RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemotePlayerControl extends IInterface {
    float getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    float getSpeed() throws RemoteException;

    RemoteHandle getStatus();

    float getVolume() throws RemoteException;

    boolean isMuted() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isReady() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void setCallback(RemoteHandle handle);

    void setMuted(boolean muted) throws RemoteException;

    void stop() throws RemoteException;
}
