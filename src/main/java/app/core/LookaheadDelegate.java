/*
 * Keeps the lookahead measurement and placement state for one LayoutCoordinator: the last measure
 * result, the placed position as a packed long, and a private copy of its alignment lines.
 * Density, font scale, layout direction and parent data are read through from the coordinator and
 * its node. Placement runs placeAt, then setPosition, which notifies the node's lookahead pass
 * when the offset changes and redraws tracked layers, so updateMeasureResult must have stored a
 * result before the delegate is placed.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadDelegate extends LookaheadPlaceable implements MeasurableItem {
   public final LayoutCoordinator layoutNode;
   public LayoutResult measureResult;
   /**
    * Copy of the alignment lines from the last accepted measure result; null until a non-empty set
    * first arrives, then cleared and refilled in place.
    */
   public LinkedHashMap alignmentLines;
   /**
    * Packed offset relative to the parent's delegate; positionIn sums these values up the parent
    * chain.
    */
   public long position;
   public final DelegateAlignmentOwner alignmentOwner;
   public final ListenerList layerCache;

   public LookaheadDelegate(LayoutCoordinator lookaheadRoot) {
      super();
      this.layoutNode = lookaheadRoot;
      this.position = 0L;
      this.alignmentOwner = new DelegateAlignmentOwner(this);
      ListenerList empty = ListenerDefaults.EMPTY;
      this.layerCache = new ListenerList();
   }

   @Override
   public final float getFontScale() {
      return this.layoutNode.getFontScale();
   }

   @Override
   public final boolean supportsLookahead() {
      return true;
   }

   @Override
   public final void placeAt(long offset, float zIndex, Invokable layerBlock) {
      this.setPosition(offset);
      // While a draw is pending only the position is stored and children are not placed.
      if (!this.isDrawPending) {
         this.placeContent();
      }
   }

   public void placeContent() {
      this.getCoordinatesResult().placeChildren();
   }

   @Override
   public final float getDensity() {
      return this.layoutNode.getDensity();
   }

   @Override
   public final Direction getLayoutDirection() {
      return this.layoutNode.node.layoutDirection;
   }

   @Override
   public final Object getParentData() {
      return this.layoutNode.getParentData();
   }

   @Override
   public final LookaheadPlaceable getChild() {
      LayoutCoordinator child = this.layoutNode.child;
      return child != null ? child.getLookaheadDelegate() : null;
   }

   @Override
   public final AlignmentOwner getLayoutModifier() {
      return this.alignmentOwner;
   }

   @Override
   public final boolean hasAlignmentLines() {
      return this.measureResult != null;
   }

   @Override
   public final LayoutTreeNode getLayoutNodeOrNull() {
      return this.layoutNode.node;
   }

   @Override
   public final LayoutResult getCoordinatesResult() {
      LayoutResult result = this.measureResult;
      if (result == null) {
         // Any use of the result before updateMeasureResult stored a non-null value fails here
         // with what TextUtil.illegalState builds.
         throw TextUtil.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
      } else {
         return result;
      }
   }

   @Override
   public final LookaheadPlaceable getWrapped() {
      LayoutCoordinator parent = this.layoutNode.parent;
      return parent != null ? parent.getLookaheadDelegate() : null;
   }

   @Override
   public final long getLayerSize() {
      return this.position;
   }

   @Override
   public final void onPlaceUpdated() {
      this.placeAt(this.position, 0.0F, null);
   }

   public final void setPosition(long offset) {
      // The lookahead pass and detached-parent handling run only on a real change of offset, but
      // the tracked-layer redraw below runs on every call while the delegate is not released.
      if (!VectorValue.isEqual(this.position, offset)) {
         this.position = offset;
         LayoutCoordinator coordinator = this.layoutNode;
         LookaheadPass pass = coordinator.node.layoutDelegate.lookaheadPass;
         if (pass != null) {
            pass.onPositionChanged();
         }

         LookaheadPlaceable.handleDetachedParent(coordinator);
      }

      if (!this.isReleased) {
         // Needs a measure result, so calling setPosition on an unmeasured delegate that is not
         // released throws.
         LayoutResult result = this.getCoordinatesResult();
         this.drawTrackedLayers(new ResultTracker(result, this));
      }
   }

   public final long positionIn(LookaheadDelegate ancestor, boolean includeMotionFrameOfReference) {
      long offset = 0L;

      LookaheadDelegate current = this;
      // Sums offsets up to but not including ancestor: this at (10, 5) under a parent at (3, 0)
      // whose parent is ancestor gives (13, 5). ancestor must be on the parent chain, or
      // checkNotNull fails once the root is passed.
      while (!current.equals(ancestor)) {
         // With includeMotionFrameOfReference set, a delegate whose layout is pending contributes
         // no offset of its own, though the walk still continues through it.
         if (!current.isLayoutPending || !includeMotionFrameOfReference) {
            offset = VectorValue.plus(offset, current.position);
         }

         LayoutCoordinator parent = current.layoutNode.parent;
         Checks.checkNotNull(parent);
         current = parent.getLookaheadDelegate();
         Checks.checkNotNull(current);
      }

      return offset;
   }

   public static final void updateMeasureResult(LookaheadDelegate lookaheadDelegate, LayoutResult value) {
      Unit applied;
      if (value != null) {
         int width = value.getWidth();
         int height = value.getHeight();
         long widthBits = (long)width;
         // Width goes into the high 32 bits and height into the low 32, masked so a negative
         // height cannot spill into the width bits; width 100 and height 40 give 429496729640.
         lookaheadDelegate.setMeasuredSize(widthBits << 32 | (long)height & 4294967295L);
         applied = Unit.INSTANCE;
      } else {
         applied = null;
      }

      if (applied == null) {
         // A null result resets the measured size to 0.
         lookaheadDelegate.setMeasuredSize(0L);
      }

      if (!Checks.areEqual(lookaheadDelegate.measureResult, value) && value != null) {
         Map lines = lookaheadDelegate.alignmentLines;
         // Alignment work is skipped when the result is the one already held, and when both the
         // stored lines and the new lines are empty.
         if (!(lines != null ? lines.isEmpty() : true) || !value.getAlignmentLines().isEmpty()) {
            if (!Checks.areEqual(value.getAlignmentLines(), lookaheadDelegate.alignmentLines)) {
               LookaheadPass pass = lookaheadDelegate.layoutNode.node.layoutDelegate.lookaheadPass;
               Checks.checkNotNull(pass);
               // The node's lookahead pass must exist here, and it is told of the change before
               // the stored lines are replaced.
               pass.alignments.onAlignmentsChanged();
               LinkedHashMap existing = lookaheadDelegate.alignmentLines;
               LinkedHashMap target = existing;
               if (existing == null) {
                  target = new LinkedHashMap();
                  lookaheadDelegate.alignmentLines = target;
               }

               // The existing map is cleared and refilled from the result, so later comparisons
               // use this delegate's own copy of the entries.
               target.clear();
               target.putAll(value.getAlignmentLines());
            }
         }
      }

      // Stored last so the equality checks above compare against the previous result.
      lookaheadDelegate.measureResult = value;
   }
}
