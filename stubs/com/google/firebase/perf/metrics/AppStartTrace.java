// Stand-in for Firebase Performance's app start trace, which cannot be sent here: it only keeps
// the fields that the app's startup task reads and sets.
package com.google.firebase.perf.metrics;

/**
 * Stand-in of the app start trace: N is the time the first activity was created (null until
 * then); W marks a start that ran in the background.
 */
public class AppStartTrace {
    public Object N;
    public boolean W;
}
