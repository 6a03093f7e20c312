/*
 * Holds the ad request settings as mutable public fields. snapshot() locks this object and returns
 * a copy with a new id list, so later additions to this object's list never show in the copy.
 */
package app.core;

import java.util.ArrayList;

/**
 * The ad request settings held by the ads initialization manager: the test device ids and the
 * highest allowed content rating (-1 when unset). snapshot() gives a copy to read without the lock.
 */
public final class AdConfigSnapshot {
    public ArrayList testDeviceIds = new ArrayList();
    public int maxAdRating = -1;

    public final synchronized AdConfigSnapshot snapshot() {
        AdConfigSnapshot copy = new AdConfigSnapshot();
        copy.testDeviceIds = new ArrayList(testDeviceIds);
        copy.maxAdRating = maxAdRating;
        return copy;
    }
}
