/*
 * Abstract base for coordinators in a layout tree. It converts between pixels, dp and sp through
 * getDensity and offsets alignment lines by the packed size. It also rejects layout sizes wider
 * than 24 bits. drawTrackedLayers moves entries from dirtyReads into lookaheadReads, runs the
 * layer commit under the host's snapshot observer, then scans the reads. Subclasses supply the
 * wrapped chain, the layout node and alignment-line sizes, which handleDetachedParent and
 * setLookaheadPlacing use.
 */
package app.core;

import java.util.Map;

public abstract class NodeCoordinator extends PlaceableBase implements DensityScope, IntrinsicScope, NodeCoordinates {
    /**
     * Created lazily in drawTrackedLayers and cleared there before the observed commit runs.
     */
    public FloatValueMap dirtyReads;
    public boolean isDrawPending;
    public boolean isLayoutPending;
    public boolean isReleased;
    public final MeasureCallback measureObserver = new MeasureCallback(0, this);
    /**
     * Created lazily in drawTrackedLayers, filled from dirtyReads, and cleared again before that
     * method returns.
     */
    public FloatValueMap lookaheadReads;

    /**
     * When the parent's layout node differs from this node's (including when there is no parent),
     * the measure alignment lines are invalidated. Otherwise only the lookahead alignment lines
     * are, if they exist.
     */
    public static void handleDetachedParent(PlacementNode node) {
        PlacementNode parentNode = node.parent;
        LayoutTreeNode current = node.layoutNode;
        if (!Checks.areEqual(parentNode != null ? parentNode.layoutNode : null, current)) {
            current.layoutDelegate.measureDelegate.alignmentLines.invalidate();
            return;
        }
        AlignmentsOwner lookaheadOwner = current.layoutDelegate.measureDelegate.getLookaheadDelegate();
        if (lookaheadOwner != null) {
            AlignmentLinesState lookaheadLines = ((LookaheadMeasureDelegate) lookaheadOwner).lookaheadAlignmentLines;
            if (lookaheadLines != null) {
                lookaheadLines.invalidate();
            }
        }
    }

    @Override
    public final long toDpSizeFromPx(float f) {
        return CommonUtils.pxToSp(this, pxToDp(f));
    }

    @Override
    public final float pxToDpInt(int i) {
        // Divides by density; for example, 10 px at density 2.0 gives 5.0.
        return i / getDensity();
    }

    @Override
    public final float pxToDp(float f) {
        return f / getDensity();
    }

    @Override
    public boolean isLookingAhead() {
        return false;
    }

    @Override
    public final float dpToPx(float f) {
        return getDensity() * f;
    }

    @Override
    public final int getAlignmentLineOffset(AlignmentKey alignmentLine) {
        if (hasAlignmentLines()) {
            int alignmentLineSize = getAlignmentLineSize(alignmentLine);
            // Integer.MIN_VALUE means no such line and is passed through unchanged. Otherwise the
            // low 32 bits of packedSize are added; for example, a line at 20 with low bits 5 gives
            // 25.
            return alignmentLineSize != Integer.MIN_VALUE ? alignmentLineSize + ((int) (packedSize & 4294967295L)) : Integer.MIN_VALUE;
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public final int roundToPx(float floatValue) {
        return DensityMath.roundToPx(this, floatValue);
    }

    @Override
    public final long toDp(long packed) {
        return DensityMath.toDp(packed, this);
    }

    @Override
    public final float toSp(long packed) {
        return DensityMath.toSp(packed, this);
    }

    @Override
    public final LayoutResult createResultLayout(int width, int height, Map map, Function1 function1) {
        // Each dimension has to fit in 24 bits
        if (((-16777216) & width) != 0 || ((-16777216) & height) != 0) {
            PreconditionsKt.failIllegalState("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and " + 16777215 + '.');
        }
        return new SimpleLayoutResult(width, height, map, function1, this);
    }

    public final void drawTrackedLayers(LayerDrawScope canvas) {
        // Nothing is done after release, or when the canvas has no current layer.
        if (this.isReleased || canvas.layerState.peek() == null) {
            return;
        }
        FloatValueMap lookaheadLayers = this.lookaheadReads;
        if (lookaheadLayers == null) {
            lookaheadLayers = new FloatValueMap();
            this.lookaheadReads = lookaheadLayers;
        }
        FloatValueMap dirtyLayers = this.dirtyReads;
        if (dirtyLayers == null) {
            dirtyLayers = new FloatValueMap();
            this.dirtyReads = dirtyLayers;
        }
        // Copy every occupied slot of the dirty map into the lookahead map
        Object[] pairKeys = dirtyLayers.keys;
        float[] pairValues = dirtyLayers.values;
        long[] pairMetadata = dirtyLayers.metadata;
        int lastGroup = pairMetadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = pairMetadata[group];
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // Evaluates to 8 for every group before lastGroup and 7 for the last one. For
                    // example, with lastGroup 1, group 0 scans 8 slots and group 1 scans 7, after
                    // which the loop stops.
                    int groupSize = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < groupSize; slot++) {
                        if ((slots & 0xffL) < 128L) {
                            // A slot's entry index is the group times eight plus the slot; group
                            // 2, slot 3 gives index 19.
                            int index = (group << 3) + slot;
                            lookaheadLayers.set(pairKeys[index], pairValues[index]);
                        }
                        slots >>= 8;
                    }
                    if (groupSize != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        // Clearing before the observed commit means the scan below sees only what dirtyReads holds
        // after that commit.
        dirtyLayers.clear();
        Owner owner = getLayoutNodeOrNull().owner;
        if (owner != null) {
            SnapshotObserver snapshotObserver = ((HostView) owner).getSnapshotObserver();
            if (snapshotObserver != null) {
                snapshotObserver.observeReads(canvas, ObserverCallbacks.onLayerCommit, new CallbackTask(canvas, 15, this));
            }
        }
        Object[] readKeys = dirtyLayers.keys;
        long[] readMetadata = dirtyLayers.metadata;
        int lastReadGroup = readMetadata.length - 2;
        if (lastReadGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = readMetadata[group];
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    int groupSize = 8 - (~(group - lastReadGroup) >>> 31);
                    for (int slot = 0; slot < groupSize; slot++) {
                        if ((slots & 0xffL) < 128L) {
                            if (readKeys[(group << 3) + slot] != null) {
                                throw new ClassCastException();
                            }
                            if (lookaheadLayers.indexOf(null) < 0) {
                                NodeCoordinator wrapped = getWrapped();
                                if (wrapped != null) {
                                    do {
                                        FloatValueMap wrappedReads = wrapped.dirtyReads;
                                        if (wrappedReads != null && wrappedReads.indexOf(null) >= 0) {
                                            break;
                                        }
                                        wrapped = wrapped.getWrapped();
                                    } while (wrapped != null);
                                }
                            }
                        }
                        slots >>= 8;
                    }
                    if (groupSize != 8) {
                        break;
                    }
                }
                if (group == lastReadGroup) {
                    break;
                }
                group++;
            }
        }
        // Leaves lookaheadReads empty whenever the method gets past the early return.
        lookaheadLayers.clear();
    }

    @Override
    public final long toSizePx(long packed) {
        return DensityMath.toSizePx(packed, this);
    }

    @Override
    public final float toSpFromPacked(long packed) {
        return CommonUtils.spToPx(packed, this);
    }

    @Override
    public final void setLookaheadPlacing(boolean isPlacing) {
        NodeCoordinator wrapped = getWrapped();
        LayoutPhase noState = null;
        LayoutTreeNode parent;
        if (wrapped != null) {
            parent = wrapped.getLayoutNodeOrNull();
        } else {
            parent = null;
        }
        if (Checks.areEqual(parent, getLayoutNodeOrNull())) {
            this.isLayoutPending = isPlacing;
            return;
        }
        if ((parent != null ? parent.layoutDelegate.layoutState : null) != LayoutPhase.LayingOut
                && (parent != null ? parent.layoutDelegate.layoutState : noState) != LayoutPhase.LookaheadLayingOut) {
            return;
        }
        this.isLayoutPending = isPlacing;
    }

    public abstract int getAlignmentLineSize(AlignmentKey alignmentLine);

    public abstract NodeCoordinator getChild();

    public abstract LayoutModifierInfo getLayoutModifier();

    public abstract boolean hasAlignmentLines();

    public abstract LayoutTreeNode getLayoutNodeOrNull();

    public abstract LayoutResult getCoordinatesResult();

    public abstract NodeCoordinator getWrapped();

    public abstract long getLayerSize();

    public abstract void onPlaceUpdated();
}
