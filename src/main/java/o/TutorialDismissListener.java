/*
 * Called by TutorialSequence when its steps run out or when dismiss asks to notify.
 */
package o;

/**
 * Told when a tutorial ended or was closed.
 */
public interface TutorialDismissListener {
    void onDismiss();
}
