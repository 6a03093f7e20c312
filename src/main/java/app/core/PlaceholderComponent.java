/*
 * An empty final subtype of ComponentBase that adds no members.
 */
package app.core;

public final class PlaceholderComponent extends ComponentBase {

}
