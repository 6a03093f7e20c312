/*
 * The final extras bundle starts empty; callers add to it in place.
 */
package app.core;

import android.os.Bundle;

/**
 * One ad request, with the extras sent along with it.
 */
public final class AdRequest {
    public final Bundle extras = new Bundle();
}
