/*
 * Value object combining a service key with a feature. Equality checks both fields with
 * Strings.areEqual. The hash is taken over the same two fields, so equal keys hash alike and the
 * class can serve as a map key. toString prints both fields through TaggedHolder2.
 */
package app.core;

import java.util.Arrays;

public final class FeatureKey {

    public final ServiceKey key;
    public final FeatureInfo feature;

    public FeatureKey(ServiceKey key, FeatureInfo feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && other instanceof FeatureKey) {
            FeatureKey that = (FeatureKey) other;
            return Strings.areEqual(this.key, that.key) && Strings.areEqual(this.feature, that.feature);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public String toString() {
        TaggedHolder2 holder = new TaggedHolder2(this);
        holder.appendKeyValue("key", this.key);
        holder.appendKeyValue("feature", this.feature);
        return holder.toString();
    }
}
