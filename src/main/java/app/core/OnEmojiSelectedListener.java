/*
 * A callback that receives the emoji string of the user's pick.
 */
package app.core;

/** Told which emoji the user picked. */
public interface OnEmojiSelectedListener {

    void onEmojiClick(String emojiUnicode);
}
