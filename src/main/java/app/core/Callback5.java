/*
 * Declares no members of its own and only gives EventCallback a distinct type.
 */
package app.core;

public interface Callback5 extends EventCallback {

}
