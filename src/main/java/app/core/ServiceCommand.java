/*
 * Pairs an intent with the completion call that marks its work finished.
 */
package app.core;

import android.content.Intent;

/**
 * One unit of work of a {@link WorkIntentService}: its intent, and completion once handled.
 */
public interface ServiceCommand {
    Intent getIntent();

    void complete();
}
