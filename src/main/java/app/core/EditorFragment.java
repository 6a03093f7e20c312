/*
 * Hosts the photo editor and reaches its drawing view through a chain of holders, Editor to State
 * to Binding, where each holds one final reference set when it is built. dismissPanels closes
 * every dialog fragment among this fragment's children, so it must run only while the fragment is
 * attached.
 */
package app.core;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * A fragment that shows the photo editor with its drawing canvas; picking a brush colour
 * ({@link CallbackAdapter2} kind 14) first closes the panels open over it.
 */
public class EditorFragment extends Fragment {

    /** The editor shown by this fragment; null until its views exist. */
    public Editor editor;

    /** Closes the panels (dialog fragments) open over the editor. */
    public void dismissPanels() {
        // Without this guard, getChildFragmentManager would throw on a fragment that is not
        // attached; a detached fragment just returns.
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            // Only dialog fragments are closed and other child fragments stay. Allowing state loss
            // lets the dismissal run even after the state is saved, where a plain dismiss would
            // throw.
            if (child instanceof DialogFragment) {
                ((DialogFragment) child).dismissAllowingStateLoss();
            }
        }
    }

    /** The editor: its state holds the bound views. */
    public static final class Editor {
        public final State state;

        public Editor(State state) {
            this.state = state;
        }
    }

    /** The editor's state, with the views it is bound to. */
    public static final class State {
        public final Binding binding;

        public State(Binding binding) {
            this.binding = binding;
        }
    }

    /** The views of the editor's layout that the fragment uses. */
    public static final class Binding {
        public final DrawingView drawingView;

        public Binding(DrawingView drawingView) {
            this.drawingView = drawingView;
        }
    }
}
