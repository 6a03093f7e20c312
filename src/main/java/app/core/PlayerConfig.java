/*
 * Builds a player configuration from a Context. It sets a default timeout, a load control, a media
 * source factory with enabling, seeking and retry switched on, a track selector and an analytics
 * recorder. It also sets the system clock, a default dispatcher and a handler on the playback
 * looper. The static rotation set lists 0, 90, 180 and 270, and every instance shares it as sizes.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

public final class PlayerConfig {

    public static final RotationSet supportedRotations;

    public final Context context;
    public RendererSupport renderer;
    public TrackSelectorSource trackSelector;
    public BandwidthTracker bandwidthMeter;
    public final LoadControlConfig loadControl;
    public final MediaSourceConfig mediaSourceFactory;
    public final AnalyticsRecorder analyticsCollector;

    public final Callback3 clock;
    public final long timeout;
    public final Looper playbackLooper;
    public final LooperHandler handler;

    public String userAgent;
    public String language;

    public final RotationSet sizes;
    public final int mode;
    public final DispatcherFactory dispatcher;

    public boolean useRemote;

    static {
        Object[] rotations = {0, 90, 180, 270};
        ArrayChecks.checkElementsNotNull(rotations, 4);
        supportedRotations = ImmutableLists.asImmutableList(rotations, 4);
    }

    public PlayerConfig(Context context) {
        // Keeps the application context, so the config does not hold on to the caller's context,
        // such as an activity.
        this.context = context.getApplicationContext();

        timeout = DefaultConfig.DEFAULT_TIMEOUT;
        mode = -1;

        loadControl = new LoadControlConfig(15);

        MediaSourceFactoryBuilder builder = new MediaSourceFactoryBuilder();
        builder.enabled = true;
        builder.seekEnabled = true;
        builder.retryEnabled = true;
        mediaSourceFactory = builder.build();

        trackSelector = new TrackSelectorSource(new TrackSelectorSource(this.context));

        analyticsCollector = new AnalyticsRecorder();

        Looper looper = Looper.myLooper();
        // Uses the calling thread's looper when it has one and the main looper otherwise; the
        // handler below is built on the same looper.
        playbackLooper = looper != null ? looper : Looper.getMainLooper();
        clock = Callback3.SYSTEM;
        dispatcher = DispatcherFactory.DEFAULT;
        handler = new LooperHandler(playbackLooper);

        // useRemote and renderer are set only on API 35 and later; on earlier versions they keep
        // false and null.
        if (Build.VERSION.SDK_INT >= 35) {
            useRemote = true;
            renderer = new RendererSupport(context, false);
        }

        sizes = supportedRotations;
    }
}
