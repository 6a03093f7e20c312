// Stand-in for the ad request parameters of Google Mobile Ads: the ads service can't be reached
// from this build.
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad request as the app builds it: its extras, keywords and the time it is sent.
 */
public final class AdRequestParams {
    public final Bundle extras = new Bundle();
    public final List keywords = new ArrayList();
    public long requestTime;
}
