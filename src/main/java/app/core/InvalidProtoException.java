/*
 * Carries only a message, which is passed to FailureStatus.
 */
package app.core;

/**
 * Thrown when stored bytes are not a valid protocol buffer message.
 */
public class InvalidProtoException extends FailureStatus {

    public InvalidProtoException(String message) {
        super(message);
    }
}
