package app.core;

/**
 * Unchecked exception for payload errors. It takes a message, a cause, or both.
 */
public final class PayloadException extends AppRuntimeException {
      public PayloadException(String message) {
            super(message);
      }

      public PayloadException(String message, Throwable cause) {
            super(message, cause);
      }

      public PayloadException(Throwable cause) {
        super(cause);
      }
}
