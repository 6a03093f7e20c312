/*
 * Callback interface whose one method receives a NodeChangeListener as its argument.
 */
package app.core;

public interface NodeChangeListener {
      void onChanged (NodeChangeListener node);
}
