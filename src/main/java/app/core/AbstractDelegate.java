/*
 * Abstract base that implements PropertyDelegate and declares no members of its own.
 */
package app.core;

public abstract class AbstractDelegate implements PropertyDelegate {
}
