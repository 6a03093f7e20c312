/*
 * Declares the one factory call that turns an interaction stream into a node.
 */
package app.core;

/** Makes the visual indication (such as a ripple) that shows a clickable element's interactions. */
public interface IndicationFactory {

    DelegateNode create(InteractionStream source);
}
