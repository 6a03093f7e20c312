/*
 * Decides when a player keeps loading media and when playback may start, based on buffered
 * duration and on bytes held by a PooledAllocator. onTracksSelected sets the allocator's byte
 * target from the chosen track types. shouldContinueLoading compares buffered time against a
 * min/max window, with hysteresis kept in isBuffering. onPrepared, onStopped and onReleased reset
 * that state.
 */
package app.core;

/** A buffer-size based {@link LoadPolicy} implementation. */
public final class BufferLoadControl implements LoadPolicy {
  public final PooledAllocator allocator;

  public long minBufferUs;
  public long maxBufferUs;
  public long bufferForPlaybackUs;
  public long bufferForPlaybackAfterRebufferUs;
  public int targetBufferBytes;
  public boolean isBuffering;

  /**
   * Durations are in microseconds: 15 s minimum, 30 s maximum, 2.5 s before the first start and 5
   * s after a rebuffer.
   */
  public BufferLoadControl() {
    allocator = new PooledAllocator(6);
    minBufferUs = 15_000_000L;
    maxBufferUs = 30_000_000L;
    bufferForPlaybackUs = 2_500_000L;
    bufferForPlaybackAfterRebufferUs = 5_000_000L;
  }

  @Override
  public final void onPrepared(PlayerKey id) {
    targetBufferBytes = 0;
    isBuffering = false;
    synchronized (allocator) {
      allocator.setTargetBufferSize(0);
    }
  }

  @Override
  public final void onTracksSelected(LoadStatus loadingState, SelectedTrack[] trackSelections) {
    targetBufferBytes = 0;
    for (SelectedTrack trackSelection : trackSelections) {
      if (trackSelection != null) {
        // Example: one type-1 and one type-3 selection give 13,107,200 + 131,072 = 13,238,272
        // target bytes; null entries add nothing.
        targetBufferBytes += getDefaultBufferSize(trackSelection.getGroup().type);
      }
    }
    allocator.setTargetBufferSize(targetBufferBytes);
  }

  @Override
  public final boolean shouldContinueLoading(LoadStatus info) {
    long bufferedUs = info.bufferedUs;
    // 0 means above the maximum (stop), 2 below the minimum (always load), and 1 in between.
    int loadingUnderminBuffer = bufferedUs > maxBufferUs
        ? 0 : (bufferedUs < minBufferUs ? 2 : 1);
    int allocated;
    synchronized (allocator) {
      // Allocated bytes are taken as the allocated count times 65536.
      allocated = allocator.allocatedCount * 65536;
    }
    boolean targetReached = allocated >= targetBufferBytes;
    boolean wasBuffering = isBuffering;
    // Between min and max, loading continues only if it was already on and the byte target is not
    // reached, so it does not toggle each call. Example: 20 s buffered while loading, with 100 ×
    // 65536 = 6,553,600 bytes against 13,238,272, keeps loading.
    isBuffering =
        loadingUnderminBuffer == 2
            || (loadingUnderminBuffer == 1 && wasBuffering && !targetReached);
    return isBuffering;
  }

  @Override
  public final boolean shouldStartPlayback(LoadStatus info) {
    long bufferedUs = info.bufferedUs;
    long minBufferUs = info.rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
    // A non-positive threshold lets playback start with nothing buffered.
    return minBufferUs <= 0 || bufferedUs >= minBufferUs;
  }

  @Override
  public final boolean shouldContinuePreloading() {
    Preconditions2.warn(
        "LoadControl",
        "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");

    return false;
  }

  @Override
  public final void onReleased(PlayerKey id) {
    targetBufferBytes = 0;
    isBuffering = false;
    synchronized (allocator) {
      allocator.setTargetBufferSize(0);
    }
  }

  @Override
  public final void onStopped(PlayerKey id) {
    targetBufferBytes = 0;
    isBuffering = false;
  }

  @Override
  public final BufferAllocator getAllocator(PlayerKey id) {
    return allocator;
  }

  @Override
  public final long getBackBufferDurationUs() {
    return 0L;
  }

  private static int getDefaultBufferSize(int trackType) {
    int defaultBufferSize;
    switch (trackType) {
      case 0:
        defaultBufferSize = 144_310_272;
        break;
      case 1:
        defaultBufferSize = 13_107_200;
        break;
      case 2:
        defaultBufferSize = 131_072_000;
        break;
      case 3:
      case 5:
      case 6:
        defaultBufferSize = 131_072;
        break;
      // Any track type not listed throws IllegalArgumentException, which also aborts
      // onTracksSelected.
      default:
        throw new IllegalArgumentException();
    }
    return defaultBufferSize;
  }
}
