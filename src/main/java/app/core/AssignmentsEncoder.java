/*
 * Encoder, shared through the single INSTANCE, that writes an assignments state's list into an
 * encoder context under the "assignments" key.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ValueEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldKey ASSIGNMENTS_KEY = FieldKey.of("assignments");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        AssignmentsState state = (AssignmentsState) obj;
        EncoderContext context = (EncoderContext) obj2;
        // The state must be an AssignmentsStateImpl; other AssignmentsState types fail this cast.
        List assignments = ((AssignmentsStateImpl) state).assignments;
        context.add(ASSIGNMENTS_KEY, assignments);
    }
}
