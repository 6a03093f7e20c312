// Stand-in for Compose UI's node property setter, which is not on the class path.
package app.core;

/**
 * Sets one property of a layout node, such as its measure policy, composition locals or
 * modifier; the composer applies it when a remembered value changes.
 */
public interface NodeSetter {

    void set(Object node, Object value);
}
