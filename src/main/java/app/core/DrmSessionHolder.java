/*
 * Forwards a UUID, a RequestSpec and a HashSet to BaseRequest with no behavior of its own.
 */
package app.core;

import java.util.HashSet;
import java.util.UUID;

public final class DrmSessionHolder extends BaseRequest {
    public DrmSessionHolder(UUID uuid, RequestSpec requestSpec, HashSet hashSet) {
        super(uuid, requestSpec, hashSet);
    }
}
