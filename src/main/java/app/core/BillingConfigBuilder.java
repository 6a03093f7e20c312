/*
 * Only stores the fields a client is built from; it checks none of them and all are untyped.
 */
package app.core;

import android.content.Context;

/**
 * Collects what a client is built from: the purchases listener and options for billing, or the
 * loaded metadata, processor and load callback when it serves a font loader.
 */
public final class BillingConfigBuilder {
    public final Context context;
    public Object listener;
    public Object options;
    public Object metadata;
    public Object processor;
    public Object loadCallback;

    public BillingConfigBuilder(Context context) {
        this.context = context;
    }

    /**
     * The license-tester client is used only when the app asks for it; this app never does.
     */
    public boolean useClientHolder() {
        // Returns a constant and consults no field, so callers always take the path without the
        // holder.
        return false;
    }
}
