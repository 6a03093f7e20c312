/*
 * A plain holder with public mutable fields. The variant field tells which of two roles an
 * instance plays, and only that role's fields get set.
 */
package app.core;

import android.content.Context;

import java.util.List;

/**
 * The parameters of a purchase flow: the products to buy, extra products, the proration of a
 * subscription change, and whether the product details name a package. The same class also
 * describes a SQLite open helper for a Room database: its context, file name, open callback and
 * whether the file goes to the no-backup directory.
 */
public final class BillingFlowParams {

    /** The kind of parameters. */
    public final int variant;
    public boolean packageBound;
    public Object prorationConfig;
    public List<Object> extraProducts;
    public ImmutableList3 productList;

    // SQLite open helper configuration.
    public Context context;
    public String name;
    public FrameQueue callback;
    public boolean useNoBackupDirectory;

    /**
     * Sets only variant, and the byte argument is ignored. Every other field keeps its default
     * until a caller assigns it.
     */
    public BillingFlowParams(int variant, byte unused) {
        this.variant = variant;
    }

    /** The configuration of a SQLite open helper. */
    public BillingFlowParams(Context context, String name, FrameQueue callback, boolean useNoBackupDirectory) {
        // The open-helper configuration always has variant 0, whatever a purchase variant uses.
        this.variant = 0;
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
