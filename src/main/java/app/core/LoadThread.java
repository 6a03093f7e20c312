/*
 * Runs one background job, chosen by variant: making folders, listing cached photos, or decoding
 * an audio file for a waveform screen. For the decoding variants, decode wraps the screen's
 * progress listener so that it can remember a cancel, which lets a null result mean cancelled and
 * makes any other null throw. The decoded file and a player are stored on the screen, and then its
 * set-up method is posted to its handler, so only that last step runs on the screen's thread.
 */
package app.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A background thread of the app, by variant:
 * <ul>
 * <li>0: makes the given storage folders, and the task's directory, exist;</li>
 * <li>1, 3, 4, 5: decodes the audio file of a waveform screen (AudioEditorFragment,
 * WaveformEditFragment, WaveformEditFragment2, WaveformBottomSheet) with the given progress
 * listener, makes its player, then posts the screen's waveform set-up to its handler. A file that cannot be decoded
 * throws, so the screen's uncaught-exception handler reports it; a load that the listener
 * cancelled ends quietly;</li>
 * <li>2: lists the cached photos of a {@link NotificationParams} and publishes them.</li>
 * </ul>
 */
public final class LoadThread extends Thread {

    public final int variant;
    /** The screen or manager that the thread works for. */
    public final Object sheet;
    /** The progress listener, or the context of variant 2. */
    public final Object callback;
    public final List<String> paths;
    public final String directory;

    /** Whether the progress listener asked to stop. */
    private volatile boolean cancelled;

    /**
     * Constructor for the variants that work on a screen or a manager; paths and directory stay
     * null.
     */
    public LoadThread(Object sheet, int variant, Object callback) {
        this.sheet = sheet;
        this.variant = variant;
        this.callback = callback;
        this.paths = null;
        this.directory = null;
    }

    /**
     * Constructor for variant 0: paths lists the folders to make, and directory is one more, which
     * is skipped when null.
     */
    public LoadThread(int variant, Object owner, List<String> paths, String directory) {
        this.variant = variant;
        this.sheet = owner;
        this.callback = null;
        this.paths = paths;
        this.directory = directory;
    }

    @Override
    public void run() {
        // Any variant other than 0 to 4 falls through to default and is handled like variant 5,
        // with sheet cast to WaveformBottomSheet.
        switch (variant) {
            case 0:
                for (String path : paths) {
                    // mkdirs also creates missing parent folders; a folder that already exists is
                    // left as it is.
                    new File(path).mkdirs();
                }
                if (directory != null) {
                    new File(directory).mkdirs();
                }
                return;
            case 1: {
                AudioEditorFragment fragment = (AudioEditorFragment) sheet;
                // decode returns null only when the listener cancelled, and then no player is made
                // and no set-up is posted.
                fragment.soundFile = decode(fragment.audioPath, fragment.extension);
                if (fragment.soundFile != null) {
                    fragment.player = preparePlayer(fragment.audioPath, fragment);
                    // The post moves loadWaveform onto the handler's thread; soundFile and player
                    // are written before the post, so the set-up sees both.
                    fragment.handler.post(fragment::loadWaveform);
                }
                return;
            }
            case 2: {
                NotificationParams manager = (NotificationParams) sheet;
                // Both steps run in this order on this thread: the cache file names are gathered
                // first, then the list is filled from them.
                NotificationParams.collectCacheFileNames(manager);
                NotificationParams.populateList(manager);
                return;
            }
            case 3: {
                WaveformEditFragment fragment = (WaveformEditFragment) sheet;
                fragment.soundFile = decode(fragment.audioPath, fragment.extension);
                if (fragment.soundFile != null) {
                    // These screens play the decoded SoundFile through AudioPlayer instead of a
                    // MediaPlayer opened on the path.
                    fragment.player = new AudioPlayer(fragment.soundFile);
                    fragment.handler.post(fragment::setupWaveform);
                }
                return;
            }
            case 4: {
                WaveformEditFragment2 fragment = (WaveformEditFragment2) sheet;
                fragment.soundFile = decode(fragment.audioPath, fragment.fileExtension);
                if (fragment.soundFile != null) {
                    fragment.player = new AudioPlayer(fragment.soundFile);
                    fragment.handler.post(fragment::initWaveform);
                }
                return;
            }
            default: {
                WaveformBottomSheet bottomSheet = (WaveformBottomSheet) sheet;
                bottomSheet.cheapSoundFile = decode(bottomSheet.audioPath, bottomSheet.audioExtension);
                Handler handler = bottomSheet.handler;
                // The sheet's loading flag is checked again after decoding, so a sheet that
                // stopped loading gets no player and no set-up even when decoding finished.
                if (bottomSheet.cheapSoundFile != null && bottomSheet.loading) {
                    bottomSheet.mediaPlayer = preparePlayer(bottomSheet.audioPath, bottomSheet);
                    handler.post(bottomSheet::loadWaveform);
                }
            }
        }
    }

    /** A MediaPlayer prepared on the file, telling the screen of its errors and infos. */
    private static <T extends MediaPlayer.OnErrorListener & MediaPlayer.OnInfoListener> MediaPlayer preparePlayer(
            String path, T screen) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnErrorListener(screen);
            player.setOnInfoListener(screen);
            // prepare blocks this background thread until the player is ready.
            player.prepare();
        } catch (IOException e) {
            // The player is released before the exception is rethrown, so a failed prepare leaves
            // no native player behind.
            player.release();
            throw new IllegalStateException("Could not play " + path, e);
        }
        return player;
    }

    /**
     * Decodes the file, telling the progress listener; the extension defaults to the file name's. Null when the listener cancelled; throws
     * when the file cannot be decoded.
     */
    private SoundFile decode(String path, String extension) {
        final SoundFile.ProgressListener listener = (SoundFile.ProgressListener) callback;
        // This applies only when no extension is given and the path has a dot; for example,
        // "/x/song.mp3" gives ".mp3", with the dot kept.
        if ((extension == null || extension.isEmpty()) && path != null && path.lastIndexOf('.') >= 0) {
            // Without a given extension, the file name's own one is used.
            extension = path.substring(path.lastIndexOf('.'));
        }
        SoundFile file = SoundFile.create(path, extension, fraction -> {
            // A null listener never cancels. The wrapper stores the listener's latest answer in
            // cancelled, so after create returns, a cancel can be told apart from a failure.
            boolean keepGoing = listener == null || listener.reportProgress(fraction);
            cancelled = !keepGoing;
            return keepGoing;
        });
        // For example, a listener that returned false at 0.4 leaves cancelled true, and the null
        // goes back without an exception.
        if (file == null && !cancelled) {
            throw new IllegalStateException("Could not decode " + path);
        }
        return file;
    }
}
