/*
 * Contract for adding state to a signals map through three calls; only writeDetails also gets a
 * Context and a View.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * Adds its current state to the signal maps of the requests that ask for it.
 */
public interface StateWriter {

    void writeState(HashMap signals);

    void writeDiagnostics(HashMap signals);

    void writeDetails(HashMap signals, Context context, View view);
}
