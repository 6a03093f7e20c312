/*
 * Immutable value pairing a required PendingIntent with an auto-launch flag; equals, hashCode and
 * toString all use both fields.
 */
package app.core;

import android.app.PendingIntent;

public final class ReviewInfo extends AbstractReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean autoLaunch;

    public ReviewInfo(PendingIntent pendingIntent, boolean autoLaunch) {
        // A null intent is rejected here, so the other methods dereference it without checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        } else {
            this.pendingIntent = pendingIntent;
            this.autoLaunch = autoLaunch;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof AbstractReviewInfo) {
                ReviewInfo other = (ReviewInfo) (AbstractReviewInfo) obj;
                if (this.pendingIntent.equals(other.pendingIntent) && this.autoLaunch == other.autoLaunch) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the intent's hash with the prime 1000003, then XORs 1231 for true or 1237 for
        // false, the same values Boolean.hashCode uses.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003 ^ (true != this.autoLaunch ? 1237 : 1231));
    }

    @Override
    public final String toString() {
        String intentText = this.pendingIntent.toString();
        boolean launch = this.autoLaunch;
        StringBuilder builder = StringUtils.builderOf("ReviewInfo{pendingIntent=", intentText, "");
        builder.append(launch);
        builder.append("}");
        return builder.toString();
    }
}
