/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package app.core;

public interface Task3 {

	void perform();

}
