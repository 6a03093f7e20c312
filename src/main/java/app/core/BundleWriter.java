/*
 * Writes values into a RequestBundles, with kind choosing one of three behaviours and fixing the
 * payload's type. Kinds 0 and 1 take a String, and any other kind takes an OrientationHint.
 * prepare writes something only for kind 1; writeTo fills the request bundle for every kind.
 * Depending on kind, enabled is stored as a value or acts as a switch.
 */
package app.core;

import android.os.BaseBundle;

public final class BundleWriter implements BundleContributor {
    public final int kind;
    public final Object payload;
    public final boolean enabled;

    public BundleWriter(int i, Object obj, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.enabled = z;
    }

    private final void onClear(Object obj) {
    }

    private final void onReset(Object obj) {
    }

    @Override
    public final void prepare(Object obj) {
        // Kind 0 and any other kind go to empty handlers, so prepare leaves their bundles
        // unchanged.
        switch (this.kind) {
            case 0:
                onClear(obj);
                return;
            case 1:
                RequestBundles bundles = (RequestBundles) obj;
                bundles.preparedBundle.putString("gct", (String) this.payload);
                return;
            default:
                onReset(obj);
                return;
        }
    }

    @Override
    public final void writeTo(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) this.payload;
                RequestBundles bundles = (RequestBundles) obj;
                // A null payload writes nothing, and BundleUtil.childBundle is not called.
                if (str != null) {
                    BaseBundle piiBundle = BundleUtil.childBundle("pii", bundles.requestBundle);
                    piiBundle.putString("afai", str);
                    piiBundle.putBoolean("is_afai_lat", this.enabled);
                    return;
                }
                return;
            case 1:
                BaseBundle bundle = ((RequestBundles) obj).requestBundle;
                bundle.putString("gct", (String) this.payload);
                if (this.enabled) {
                    bundle.putString("de", "1");
                    return;
                }
                return;
            default:
                BaseBundle bundle2 = ((RequestBundles) obj).requestBundle;
                // "app_switched" is written only while the appSwitchedSignal flag reads true; the
                // orientation below is handled independently of it.
                if (((Boolean) AdSettings.instance.flags.get(AdFlags.appSwitchedSignal)).booleanValue()) {
                    bundle2.putBoolean("app_switched", this.enabled);
                }
                OrientationHint orientation = (OrientationHint) this.payload;
                if (orientation != null) {
                    int i = orientation.mode;
                    // Mode 1 maps to "p" and mode 2 to "l"; a null hint or any other mode leaves
                    // "avo" unset.
                    if (i == 1) {
                        bundle2.putString("avo", "p");
                        return;
                    } else if (i == 2) {
                        bundle2.putString("avo", "l");
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
