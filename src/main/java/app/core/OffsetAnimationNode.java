/*
 * Modifier node that drives a platform magnifier. updateOffset adds the offset from sourceProvider
 * to the value of getOffset and shows the magnifier at that position through animationHandle. It
 * dismisses the magnifier when either offset is unspecified. updateLayoutSize reports the
 * magnifier's size, rounded to whole pixels, into layoutNode. onStart begins observing state reads
 * and creates velocityChannel, which drawContent signals after each draw. onStop dismisses and
 * drops the handle.
 */
package app.core;

import android.view.View;

public final class OffsetAnimationNode extends ModifierNodeBase implements DrawingNode, ReadObservingNode, SemanticsProvider, PlacementAwareNode {
  public DensityFunction sourceProvider;
  public MagnifierState layoutNode;
  public MagnifierFactory animationFactory;
  /**
   * Holds the latest coordinates passed to setPointerInput, and is null until the first call.
   */
  public final MutableStateCell valueState;

  public View view;
  public DensityScope coroutineContext;
  public MagnifierHandle animationHandle;
  public PackedSize lastSize;
  /**
   * The last offset sent to the magnifier, or the unspecified marker.
   */
  public long offset;
  /**
   * Created on the first getOffset call and reused after that.
   */
  public DerivedValue lazyOffset;
  /**
   * Null until onStart, so drawContent sends nothing before then.
   */
  public EventChannel velocityChannel;

  public OffsetAnimationNode(
      DensityFunction sourceProvider, MagnifierState layoutNode, MagnifierFactory animationFactory) {
    this.sourceProvider = sourceProvider;
    this.layoutNode = layoutNode;
    this.animationFactory = animationFactory;
    this.valueState = new MutableStateCell(null, StatePolicy.DEFAULT);
    // 9205357640488583168L marks an unspecified packed offset
    this.offset = 9205357640488583168L;
  }

  @Override
  public final void setPointerInput(NodeCoordinates pointerInput) {
    valueState.setValue(pointerInput);
  }

  @Override
  public final void onReset() {
  }

  @Override
  public final void startObserving() {
    HashFunctions.observeReads(this, new MultiStateSupplier(this , 2));
  }

  @Override public final void applySemantics(SemanticsConfig semantics) {
    semantics.set(SemanticsPropertyKeys.MAGNIFIER_POSITION, new MultiStateSupplier(this , 1));
  }

  @Override public final boolean isNodeDisabled() {
    return false;
  }

  @Override public final boolean shouldMergeDescendants() {
    return false;
  }

  @Override public final void drawContent(ContentDrawContext scope) {
    scope.drawContent();
    EventSink sink = velocityChannel;
    if (sink != null) {
      sink.send(KotlinUnit.INSTANCE);
    }
  }

  @Override
  public final void onStart() {
    startObserving();
    velocityChannel = ChannelFactory.create(0, 7, null);
    CoroutineLauncher.launch(getCoroutineScope(), null, LaunchMode.UNDISPATCHED, new ResumableTask(5, this, null), 1);
  }

  @Override
  public final void onStop() {
    // The magnifier is dismissed before the handle is cleared so it does not stay on screen. A
    // null handle makes the next updateOffset call rebind.
    MagnifierHandle handle = animationHandle;
    if (handle != null) {
      ((PlatformMagnifier) handle).dismiss();
    }
    animationHandle = null;
  }

  public final long getOffset() {
    if (lazyOffset == null) {
      lazyOffset = StateFactory.derived(new MultiStateSupplier(this , 0));
    }
    DerivedValue l = lazyOffset;
    return l != null ? ((PackedOffset) l.getValue()).value : 9205357640488583168L;
  }

  /**
   * Dismisses any existing magnifier before creating a new one, so two never coexist. The view and
   * density are looked up only once and cached. The new size is then pushed through
   * updateLayoutSize.
   */
  public final void rebind() {
    MagnifierHandle handle = animationHandle;
    if (handle != null) {
      ((PlatformMagnifier) handle).dismiss();
    }
    if (view == null) view = MiscUtils.requireView(this);
    if (coroutineContext == null) coroutineContext = ViewModelRefresher.requireLayoutElement(this).density;
    animationHandle = animationFactory.create(view, coroutineContext);
    updateLayoutSize();
  }

  public final void updateOffset() {
    DensityScope coroutine = coroutineContext;
    if (coroutine == null) {
      coroutine = ViewModelRefresher.requireLayoutElement(this).density;
      coroutineContext = coroutine;
    }
    DensityFunction provider = sourceProvider;
    long value = ((PackedOffset) provider.apply(coroutine)).value;
    // The mask clears the sign bit of both packed halves, so the marker is matched whatever those
    // bits hold. The handle is dismissed but kept, so a later valid offset reuses it without
    // calling rebind.
    if ((value & 0x7fffffff7fffffffL) == 9205357640488583168L
        || (0x7fffffff7fffffffL & getOffset()) == 9205357640488583168L) {
      offset = 9205357640488583168L;
      MagnifierHandle handle = animationHandle;
      if (handle != null) {
        ((PlatformMagnifier) handle).dismiss();
      }
    } else {
      offset = PackedOffset.add(getOffset(), value);
      if (animationHandle == null) {
        rebind();
      }
      MagnifierHandle handle = animationHandle;
      if (handle != null) {
        // The second argument is passed as the unspecified marker.
        handle.update(offset, 9205357640488583168L);
      }
      updateLayoutSize();
    }
  }

  /**
   * Runs only when both a handle and a density exist. It pushes a size the first time, when
   * lastSize is unset, and after that only when the magnifier's pixel size differs from lastSize.
   */
  public final void updateLayoutSize() {
    final MagnifierHandle handle = animationHandle;
    if (handle != null) {
      final DensityScope density = coroutineContext;
      if (density != null) {
        final PlatformMagnifier animation = (PlatformMagnifier) handle;
        long size = animation.getSize();
        PackedSize previousSize = lastSize;
        boolean setNewSize = false;
        if (SharedUtils.isSet(previousSize)) {
          PackedSize otherSize = previousSize;
          long target = otherSize.packedValue;
          setNewSize = size != target;
        } else {
          setNewSize = true;
        }
        if (setNewSize) {
          MagnifierState targetLayout = layoutNode;
          // Converts the magnifier's pixel size to a dp size using this node's density.
          long targetSize = density.toDpSize(CoroutineLauncher.toSize(animation.getSize()));
          final MutableStateCell measureResult = targetLayout.sizeState;
          DensityScope direction = targetLayout.density;
          long dpSize = targetSize;
          // Width sits in the high 32 bits and height in the low 32 bits, each as float bits. Both
          // are rounded to pixels with layoutNode's own density.
          float widthDp =
              Float.intBitsToFloat((int) (dpSize >> 32));
          int xPx = direction.roundToPx(widthDp);
          long heightBits = dpSize & 4294967295L;
          float heightDp =
              Float.intBitsToFloat((int) (heightBits));
          final int yPx = direction.roundToPx(heightDp);
          int xi = xPx;
          // Height is masked so a negative value cannot sign-extend over the width bits. For
          // example, xi 3 and yPx 4 pack to (3 << 32) | 4 = 12884901892.
          long packedPx = (4294967295L & ((long) yPx)) | (((long) xi) << 32);
          measureResult.setValue(new PackedSize(packedPx));

          // lastSize keeps the raw pixel size, matching what getSize returns on the next
          // comparison.
          long newSize = animation.getSize();
          lastSize = new PackedSize(newSize);
        }
      }
    }
  }

}
