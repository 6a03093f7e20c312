/*
 * Formats each command as its class's simple name and its text, prefixed with " > " for the failed
 * one and three spaces otherwise, so the lines stay aligned.
 */
package app.core;

/**
 * Turns each command of a failed batch into a line of the error message, marking the command
 * that failed.
 */
public class CommandLogFormatter implements Function1 {
    public final TextEditCommand failed;
    public final SectionReaderFactory processor;

    public CommandLogFormatter(TextEditCommand failed, SectionReaderFactory processor) {
        this.failed = failed;
        this.processor = processor;
    }

    @Override
    public Object invoke(Object command) {
        // Matches by identity, so only the failed instance itself gets the marker, not an equal
        // command.
        String prefix = command == failed ? " > " : "   ";
        return prefix + command.getClass().getSimpleName() + ": " + command;
    }
}
