/*
 * A base node that turns key and pointer input into press, hover and click interactions for a
 * clickable element. On a key event of type 2 accepted by a.h, it records one PressStart per key
 * code in activePresses. On type 1 it removes that press and calls onClickEvent. Interactions are
 * emitted to interactionSource from coroutines on a main-thread scope. attachIndication builds the
 * indication node from indicationFactory and creates an InteractionStream if the caller gave none.
 * updateState compares each new argument with the current one and refreshes semantics, focus
 * delegation and the indication only where something changed.
 */
package app.core;

import android.view.KeyEvent;

import kotlin.coroutines.Continuation;

public abstract class ClickableNode extends DelegateNode implements PointerInputHandler, KeyInputHandler, SemanticsProvider, TraversableKeyHolder {
   /**
    * This is one shared key object that getResult returns for every instance.
    */
   public static final AppUtils DEFAULT_KEY = new AppUtils(8);
   public String label;
   public SemanticsRole role;
   public ClickAction onClick;
   public PointerHandlerNode rippleNode;
   public DelegateNode indicationInstance;
   public boolean enabled;
   /**
    * Packed float bits of half the node size, written by startPlayback and used as the position of
    * key-triggered PressStart values.
    */
   public long pressOffset;
   /**
    * True when the caller gave no source but a factory exists. In that case onReset does not build
    * the indication, and the first key or pointer event builds it through attachIndication
    * instead.
    */
   public boolean isAttachedWithoutSource;
   /**
    * The source the caller supplied. interactionSource can diverge from it once attachIndication
    * creates a stream of its own.
    */
   public InteractionStream previousInteractionSource;
   public final AppUtils nodeKey;
   /**
    * Maps a key code to the press started by its type 2 event.
    */
   public final LongKeyMap activePresses;
   public final FocusHandlerNode focusHandler;
   public HoverStart hoverInteraction;
   public PressStart pressPosition;
   public InteractionStream interactionSource;
   public IndicationFactory indicationFactory;

   public ClickableNode(InteractionStream source, IndicationFactory factory, boolean isEnabled, String newLabel, SemanticsRole newRole, ClickAction newOnClick) {
      super();
      this.interactionSource = source;
      this.indicationFactory = factory;
      this.enabled = isEnabled;
      this.label = newLabel;
      this.role = newRole;
      this.onClick = newOnClick;
      // The focus handler is wired to this node's onFocusChange. Whether it is delegated depends
      // on enabled.
      this.focusHandler = new FocusHandlerNode(source, 0, new ActionDispatcher(1, this, ClickableNode.class, "onFocusChange", "onFocusChange(Z)V", 0, 0));
      int initialValue = MapDefaults.INITIAL;
      this.activePresses = new LongKeyMap(6);
      this.pressOffset = 0L;
      this.previousInteractionSource = this.interactionSource;
      this.isAttachedWithoutSource = this.previousInteractionSource == null && this.indicationFactory != null;
      this.nodeKey = DEFAULT_KEY;
   }

   private kotlinx.coroutines.CoroutineScope coroutineScope;

   /** The scope that the node's interaction coroutines run in, on the main thread; made on first use. */
   public final kotlinx.coroutines.CoroutineScope getCoroutineScope() {
      if (this.coroutineScope == null) {
         this.coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
               kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
      }
      return this.coroutineScope;
   }

   public abstract void onClickEvent(KeyEvent event);

   public abstract boolean isClickEvent(KeyEvent event);

   public abstract Object performClick(PointerScope scope, Continuation continuation);

   @Override
   public final boolean isNodeDisabled() {
      return false;
   }

   @Override
   public final boolean isKeyInputHandled() {
      return false;
   }

   @Override
   public final boolean requiresPointerInput() {
      return true;
   }

   @Override
   public final boolean onKeyEvent(KeyEvent event) {
      this.attachIndication();
      long key = KeyEventHelper.getKey(event);
      // On a type 2 event, the first one for a key stores a press at pressOffset and emits it when
      // a source exists. A repeated event for a key that is already held adds nothing.
      if (this.enabled && KeyEventHelper.getType(event) == 2 && androidx.compose.foundation.a.h(event)) {
         boolean pressAdded;
         if (!this.activePresses.containsKey(key)) {
            pressAdded = true;
            PressStart press = new PressStart(this.pressOffset);
            this.activePresses.set(key, press);
            if (this.interactionSource != null) {
               CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new PreviewLambda(this, press, null, 1), 3);
            }
         } else {
            pressAdded = false;
         }

         // The event is consumed when a new press was recorded or isClickEvent accepts it. A
         // repeat of a held key that isClickEvent rejects returns false.
         return !this.isClickEvent(event) && !pressAdded ? false : true;
      } else if (this.enabled && KeyEventHelper.getType(event) == 1 && androidx.compose.foundation.a.h(event)) {
         PressStart press = (PressStart)this.activePresses.remove(key);
         if (press != null) {
            if (this.interactionSource != null) {
               // PreviewLambda variant 2 is launched for the release, as against variant 1 for the
               // press.
               CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new PreviewLambda(this, press, null, 2), 3);
            }

            this.onClickEvent(event);
         }

         return press != null;
      } else {
         return false;
      }
   }

   @Override
   public final boolean onPreviewKeyEvent(KeyEvent event) {
      return false;
   }

   @Override
   public final void onPointerCancel() {
      this.release();
   }

   @Override
   public final void onReset() {
      // When isAttachedWithoutSource is true, the indication is not built until the first input
      // event.
      if (!this.isAttachedWithoutSource) {
         this.attachIndication();
      }

      if (this.enabled) {
         this.delegate(this.focusHandler);
      }

   }

   public void onInitialize() {
   }

   @Override
   public final void onDetach() {
      this.cancelPresses();
      // When the caller supplied no source, any stream made by attachIndication is dropped, so the
      // next attach builds a fresh one.
      if (this.previousInteractionSource == null) {
         this.interactionSource = null;
      }

      DelegateNode indication = this.indicationInstance;
      if (indication != null) {
         this.undelegate(indication);
      }

      this.indicationInstance = null;
   }

   public final void updateState(InteractionStream newSource, IndicationFactory newFactory, boolean newEnabled, String newLabel, SemanticsRole newRole, ClickAction newOnClick) {
      boolean recreateIndication;
      // Presses are cancelled before the swap so their PressCancel events reach the old source.
      if (!Checks.areEqual(this.previousInteractionSource, newSource)) {
         this.cancelPresses();
         this.interactionSource = newSource;
         this.previousInteractionSource = newSource;
         recreateIndication = true;
      } else {
         recreateIndication = false;
      }

      if (!Checks.areEqual(this.indicationFactory, newFactory)) {
         this.indicationFactory = newFactory;
         recreateIndication = true;
      }

      if (this.enabled != newEnabled) {
         // Enabling adds the focus handler. Disabling removes it and cancels presses held by the
         // node.
         if (newEnabled) {
            this.delegate(this.focusHandler);
         } else {
            this.undelegate(this.focusHandler);
            this.cancelPresses();
         }

         ViewModelRefresher.refresh(this);
         this.enabled = newEnabled;
      }

      if (!Checks.areEqual(this.label, newLabel)) {
         this.label = newLabel;
         ViewModelRefresher.refresh(this);
      }

      if (!Checks.areEqual(this.role, newRole)) {
         this.role = newRole;
         ViewModelRefresher.refresh(this);
      }

      this.onClick = newOnClick;
      boolean wasAttachedWithoutSource = this.isAttachedWithoutSource;
      InteractionStream previous = this.previousInteractionSource;
      boolean attachedWithoutSource;
      // The lazy flag is recomputed from the new values. For example, if the source becomes null
      // while a factory is set, the flag turns true. If the flag turns false and no indication
      // exists yet, one is built.
      if (wasAttachedWithoutSource != (previous == null && this.indicationFactory != null)) {
         if (previous == null && this.indicationFactory != null) {
            attachedWithoutSource = true;
         } else {
            attachedWithoutSource = false;
         }

         this.isAttachedWithoutSource = attachedWithoutSource;
         // No longer created lazily and not created yet: create it now
         if (!attachedWithoutSource && this.indicationInstance == null) {
            recreateIndication = true;
         }
      }

      // A rebuild happens only when there is an existing indication to replace or the node is not
      // waiting to build it lazily.
      if (recreateIndication && (this.indicationInstance != null || !this.isAttachedWithoutSource)) {
         DelegateNode indication = this.indicationInstance;
         if (indication != null) {
            this.undelegate(indication);
         }

         this.indicationInstance = null;
         this.attachIndication();
      }

      // This keeps focus on the current source, which attachIndication may have just created.
      this.focusHandler.updateInteractionSource(this.interactionSource);
   }

   public void onApplySemantics(SemanticsConfig config) {
   }

   @Override
   public final void applySemantics(SemanticsConfig config) {
      SemanticsRole currentRole = this.role;
      // A role is written only when one is set. The click action is always registered with the
      // current label.
      if (currentRole != null) {
         SemanticsHelper.setRole(config, currentRole.value);
      }

      String currentLabel = this.label;
      AnimationOptions clickLambda = new AnimationOptions(0, this);
      PropertyRef[] properties = SemanticsHelper.properties;
      config.set(SemanticsActionKeys.ON_CLICK, new AccessibilityActionInfo(currentLabel, clickLambda));
      // A disabled node is marked DISABLED instead of receiving focus semantics. The subclass hook
      // runs last.
      if (this.enabled) {
         this.focusHandler.applyFocusSemantics(config);
      } else {
         config.set(SemanticsPropertyKeys.DISABLED, KotlinUnit.INSTANCE);
      }

      this.onApplySemantics(config);
   }

   @Override
   public final Object getResult() {
      return this.nodeKey;
   }

   @Override
   public final long getTouchBoundsExpansion() {
      return TouchBounds.NONE;
   }

   @Override
   public final boolean isBuffering() {
      return false;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   @Override
   public final void prepare() {
      this.release();
   }

   @Override
   public final void release() {
      // This ends an active hover and cancels the pointer handler's input, but leaves key presses
      // untouched. prepare and onPointerCancel both route here.
      InteractionStream source = this.interactionSource;
      if (source != null) {
         HoverStart hover = this.hoverInteraction;
         if (hover != null) {
            source.emit(new HoverEnd(hover));
         }
      }

      this.hoverInteraction = null;
      PointerHandlerNode pointerNode = this.rippleNode;
      if (pointerNode != null) {
         pointerNode.cancelPointerInput();
      }

   }

   public final void attachIndication() {
      // Does nothing while an indication exists or when no factory is set, so repeated calls from
      // every input event are cheap.
      if (this.indicationInstance == null) {
         IndicationFactory factory = this.indicationFactory;
         if (factory != null) {
            if (this.interactionSource == null) {
               this.interactionSource = new InteractionStream();
            }

            this.focusHandler.updateInteractionSource(this.interactionSource);
            InteractionStream source = this.interactionSource;
            Checks.checkNotNull(source);
            DelegateNode indication = factory.create(source);
            this.delegate(indication);
            this.indicationInstance = indication;
         }
      }

   }

   @Override
   public final void startPlayback(PointerEventData event, PointerPass pass, long bounds) {
      // Half of the packed size, stored as a packed pair of float bits
      long center = bounds >> 33 << 32 | bounds << 32 >> 33 & 4294967295L;
      // Take bounds that pack 200 in the high 32 bits and 100 in the low 32 bits. center then
      // holds the ints 100 and 50, and widening them to float makes pressOffset hold the raw bits
      // of 100.0f and 50.0f.
      long highBits = (long)Float.floatToRawIntBits((int)(center >> 32));
      this.pressOffset = (long)Float.floatToRawIntBits((int)(center & 4294967295L)) & 4294967295L | highBits << 32;
      this.attachIndication();
      // ScopeContinuation variant 0 or 1 is launched only for types 4 and 5, only on the Main
      // pass, and only while enabled.
      if (this.enabled && pass == PointerPass.Main) {
         int type = event.type;
         if (type == 4) {
            CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new ScopeContinuation(this, null, 0), 3);
         } else if (type == 5) {
            CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new ScopeContinuation(this, null, 1), 3);
         }
      }

      // The pointer handler is created and delegated once, on the first event. After that, every
      // event on every pass is forwarded to it.
      if (this.rippleNode == null) {
         PointerInputBlock block = new PointerInputBlock(0, this);
         PointerEventData emptyEvent = PointerDefaults.EMPTY_EVENT;
         PointerHandlerNode pointerNode = new PointerHandlerNode(null, null, block);
         this.delegate(pointerNode);
         this.rippleNode = pointerNode;
      }

      PointerHandlerNode pointerNode = this.rippleNode;
      if (pointerNode != null) {
         pointerNode.handlePointerEvent(event, pass, bounds);
      }

   }

   /**
    * Emits cancellation for every pending interaction, then clears all press and hover state. The
    * clearing happens even when there is no source to emit to.
    */
   public final void cancelPresses() {
      InteractionStream source = this.interactionSource;
      LongKeyMap presses = this.activePresses;
      if (source != null) {
         PressStart pending = this.pressPosition;
         if (pending != null) {
            source.emit(new PressCancel(pending));
         }

         HoverStart hover = this.hoverInteraction;
         if (hover != null) {
            source.emit(new HoverEnd(hover));
         }

         // Cancel every press still held in the map; a metadata byte below 0x80 marks a used slot
         Object[] values = presses.values;
         long[] metadata = presses.metadata;
         int lastGroup = metadata.length - 2;
         if (lastGroup >= 0) {
            int group = 0;
            while (true) {
               long slots = metadata[group];
               // A group is skipped when each of its bytes has the top bit set and the lowest bit
               // clear, meaning no slot there holds a press. The right-hand constant is the same
               // 0x80-per-byte mask written in signed decimal.
               if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                  // The shift term is 0 for earlier groups and 1 for the last one. With lastGroup
                  // 1, group 0 scans 8 slots and group 1 scans 7.
                  int slotCount = 8 - (~(group - lastGroup) >>> 31);
                  for (int slot = 0; slot < slotCount; slot++) {
                     if ((0xffL & slots) < 128L) {
                        // A slot's value sits at group * 8 + slot. For example, group 1, slot 2
                        // reads values[10].
                        PressStart press = (PressStart)values[(group << 3) + slot];
                        source.emit(new PressCancel(press));
                     }

                     slots >>= 8;
                  }

                  if (slotCount != 8) {
                     break;
                  }
               }

               if (group == lastGroup) {
                  break;
               }

               group++;
            }
         }
      }

      this.pressPosition = null;
      this.hoverInteraction = null;
      presses.clear();
   }
}
