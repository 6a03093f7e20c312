/*
 * Wraps the value of a finished step, read from the context, in a fresh list, in a way chosen by
 * mode.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the finished key step of a {@link SignedCipher} to the operation's result: the processed
 * payloads in the order they were given. Mode 0 gets the combined list of both keys' results,
 * mode 1 the single result of the secondary key.
 */
public final class SignedResultMapper implements ResultMapper {
    public final SignedCipher cipher;
    public final RequestMetadata metadata;
    public final int mode;

    public SignedResultMapper(SignedCipher cipher, RequestMetadata metadata, int mode) {
        this.cipher = cipher;
        this.metadata = metadata;
        this.mode = mode;
    }

    @Override
    public Object map(MappingContext context) {
        // The context must be a FutureUtils.StepResult, or the cast throws.
        Object value = ((FutureUtils.StepResult) context).value;
        if (mode == 0) {
            // Mode 0 copies the step's list, so the result can be changed without touching the
            // original.
            return new ArrayList<Object>((List<?>) value);
        }
        // Any other mode gives a one-element list, even when the value is null.
        List<Object> single = new ArrayList<Object>();
        single.add(value);
        return single;
    }
}
