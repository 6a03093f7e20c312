/*
 * Unchecked exception that carries only a detail message and no cause.
 */
package app.core;

public final class TemplateSearchException extends RuntimeException {
    public TemplateSearchException(String detailMessage) {
        super(detailMessage);
    }
}
