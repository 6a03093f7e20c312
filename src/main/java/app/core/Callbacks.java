package app.core;

/**
 * Implemented by the activity that hosts an {@link AudioArtBottomSheet}: told, when the sheet is
 * confirmed with a change, the audio file's path, its edited title ("artist - song"), the chosen
 * art's path (null for the art of the audio file itself) and whether that art is the custom art the
 * file already had.
 */
public interface Callbacks {
    void onAudioArtResult(String audioPath, String title, String artPath, boolean isArtSame);
}
