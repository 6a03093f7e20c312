// Stand-in for the in-app messaging service (no server here): it has no messages to deliver.
package o;

import android.app.Activity;

/**
 * Receives in-app messages for the editor: premium offers and newly available fonts.
 */
public final class InAppMessageListener {

    /** Told of a message's content. */
    public interface MessageCallback {
        void onPremiumEventLoaded(PremiumEvent event);

        void onFontLoaded(FontItem font);
    }

    public InAppMessageListener(Activity activity) {
    }

    /** Fetches the messages; there are none, so the callback hears nothing. */
    public void load() {
    }
}
