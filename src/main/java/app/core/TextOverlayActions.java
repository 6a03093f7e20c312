/*
 * The editor calls these three callbacks on a text overlay. No order between them is declared.
 */
package app.core;

/**
 * Actions on a text overlay in the editor: select it (onStart), hide its controls and copy its
 * style back to the editor.
 */
public interface TextOverlayActions {
    void onStart();

    void hideView();

    void syncTextStyle();
}
