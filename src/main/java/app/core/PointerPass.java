/*
 * Only Main reaches a gesture block; PointerHandlerNode merely records the other passes.
 */
package app.core;

/** The passes that a pointer event makes through the nodes: down the tree, up it, and down again. */
public enum PointerPass {
    Initial,
    Main,
    Final
}
