/*
 * Value source that can be polled, awaited by a suspending step, cancelled, or iterated.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface Receivable {

    Object pollValue();

    Object awaitValue(SuspendStep step);

    void cancel(CancellationException cancellationException);

    ValueIterator iterator();
}
