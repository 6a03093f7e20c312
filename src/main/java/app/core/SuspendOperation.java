/*
 * Operation whose run takes a Frame, a Token and a BaseContinuation and returns an Object.
 */
package app.core;

public interface SuspendOperation extends Operation {
    Object run(Frame frame, Token token, BaseContinuation continuation);
}
