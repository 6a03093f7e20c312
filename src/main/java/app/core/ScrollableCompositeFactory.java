/*
 * Composable factory that makes a UiModifier drag-scrollable through a ScrollController. Inside
 * one composer group it reads the layout direction and remembers, in a fixed slot order, a delta
 * callback, a drag state holder and a ScrollBinding. It then builds the modifier from the
 * controller's orientation, the enabled rule and the direction flag.
 */
package app.core;

public final class ScrollableCompositeFactory extends AbstractFunction implements TriFunction {
  public ScrollableCompositeFactory(ScrollController controller, boolean scrollEnabled, InteractionTracker interactionTracker) {
    super(3);
    this.controller = controller;
    this.scrollEnabled = scrollEnabled;
    this.interactionTracker = interactionTracker;
  }

    public final ScrollController controller;
    public final boolean scrollEnabled;
    public final InteractionTracker interactionTracker;

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {

        UiModifier modifier = (UiModifier) modifierArg;
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();

        ScrollController controller = this.controller;
        ObservableValue orientation = controller.orientation;
        composer.startGroup(805428266);
        Object layoutDirection = composer.consume(CompositionLocals.localLayoutDirection);
        LayoutDirectionKind rtl = LayoutDirectionKind.Rtl;
        boolean enabled = true;
        int isRtl = layoutDirection == rtl ? 1 : 0;
        // False only for horizontal scrolling in a right-to-left layout; vertical scrolling, or
        // any left-to-right layout, gives true.
        boolean verticalOrLtr = (ScrollOrientation) orientation.getValue() == ScrollOrientation.Vertical || isRtl == 0;
        boolean controllerChanged = composer.changed(controller);
        // getRemembered reads the next slot in order, so the three remembered values must be read
        // in this same order on every composition.
        Object callback = composer.getRemembered();
        EmptyMarker empty = ComposerDefaults.empty;
        // The callback is rebuilt when the controller changes, or on first composition, when the
        // slot still holds the empty marker.
        if (controllerChanged || callback == empty) {
            callback = new LambdaDispatcher(22, controller);
            composer.putRemembered(callback);
        }
        // The holder below is remembered once and never rebuilt, so it reaches the latest callback
        // through this updated state instead of keeping the first one.
        ValueState callbackState = StateFactory.rememberUpdated((UnaryFunction) callback, composer);
        Object scrollable = composer.getRemembered();
        if (scrollable == empty) {
            StateLambda delta = new StateLambda(callbackState, 3);
            DraggableStateHolder holder = new DraggableStateHolder(delta);
            composer.putRemembered(holder);
            scrollable = holder;
        }
        ScrollableTarget target = (ScrollableTarget) scrollable;
        boolean targetChanged = composer.changed(target) | composer.changed(controller);
        Object binding = composer.getRemembered();
        if (targetChanged || binding == empty) {
            binding = new ScrollBinding(target, controller);
            composer.putRemembered(binding);
        }
        // Dragging is enabled only if scrollEnabled is set and the scroll range is not zero; a
        // range of 0.0 turns it off.
        UiModifier result = androidx.compose.foundation.gestures.a.b((ScrollBinding) binding,
                (ScrollOrientation) orientation.getValue(),
                !scrollEnabled || controller.scrollRange.floatValue() == 0.0F ? false : enabled,
                verticalOrLtr, interactionTracker);
        composer.endGroup(false);
        return result;
    }
}
