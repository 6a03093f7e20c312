/*
 * Loads the device's song list on a background thread and delivers it through LiveData. loadAudio
 * sets loading, then queues a DispatchRunnable2 on a shared single-thread executor. That runnable
 * is given a receiver bound to the main looper, which calls back onAudioLoaded. onAudioLoaded
 * clears loading and publishes the list, and isReady combines the two states.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the device's songs for the audio picker. A load scans MediaStore off the main thread
 * (DispatchRunnable2 kind 6) and the sorted list arrives in {@link #songsLiveData}.
 */
public final class AudioViewModel extends ViewModel implements AudioListCallback {
    /**
     * The executor is static and has a single thread, so scans from every instance run one after
     * another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final MutableLiveData<ArrayList> songsLiveData = new MutableLiveData<>();
    /** True from the start of a scan until its list is delivered. */
    public boolean loading;

    /** Starts a scan of the device's songs, unless one is already running. */
    public void loadAudio(Context context) {
        // A second call while a scan runs does nothing; the running scan's result serves both.
        if (loading) {
            return;
        }
        loading = true;
        SectionReaderFactory receiver = new SectionReaderFactory(new Handler(Looper.getMainLooper()), 6, this);
        // The application context is passed so that the queued job keeps no reference to an
        // activity.
        executor.execute(new DispatchRunnable2(6, receiver, context.getApplicationContext(), false));
    }

    @Override
    public void onAudioLoaded(ArrayList songs) {
        // LiveData's setValue must run on the main thread.
        loading = false;
        songsLiveData.setValue(songs);
    }

    /**
     * Whether the list is still to come: no list delivered yet, or a scan running. The caller shows
     * its progress bar while this is true.
     */
    public boolean isReady(Resources resources) {
        // Example: before the first scan, the value is null, so this returns true; after delivery
        // it returns false until the next loadAudio.
        return loading || songsLiveData.getValue() == null;
    }
}
