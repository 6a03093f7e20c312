/*
 * Enumerates five layout slots, from TopBar through BottomBar, in declaration order.
 */
package app.core;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
