/*
 * Composable content body. When the changed flags and the composer allow it, it skips its group.
 * Otherwise it remembers an effect keyed on the context and state and registers it, then builds a
 * remembered content block over the state holder. It shows that block with the navigator and
 * returns the unit value.
 */
package app.core;

public final class ContentLambda3 implements BinaryCombiner {
	public final ScreenContext context;
	public final ContentState state;
	public final ScreenNavigator navigator;
	public final EventSink eventSink;
	public final ContentStateHolder stateHolder;

	public ContentLambda3(ScreenContext context, ContentState state, DefaultScreenNavigator navigator, EventSink eventSink, ContentStateHolder stateHolder) {
		this.context = context;
		this.state = state;
		this.navigator = navigator;
		this.eventSink = eventSink;
		this.stateHolder = stateHolder;
	}

	@Override
	public final Object combine(Object composerArg, Object changedFlags) {
		UiComposer composer = (UiComposer) composerArg;
		// Skip this group when the flags allow it and the composer is skipping
		if ((((Number) changedFlags).intValue() & 3) == 2 && composer.isSkipping()) {
			composer.skipGroup();
		} else {
			final ScreenContext context = this.context;
			boolean contextChanged = composer.hasChanged(context);
			final ContentState state = this.state;
			// Uses the non-short-circuit | so hasChanged runs for the state even when the context
			// has already changed.
			boolean changed = contextChanged | composer.hasChanged(state);
			Object effect = composer.getRememberedValue();
			// A new EffectLambda is built only when the context or state changed or the slot is
			// still empty; otherwise the remembered instance is reused.
			if (changed || effect == SlotMarkers.EMPTY) {
				effect = new EffectLambda(eventSink, context, state, 0);
				composer.setRememberedValue(effect);
			}
			LoggerRegistry.registerEffect(context, (UnaryFunction) effect, composer);
			final ContentStateHolder stateHolder = this.stateHolder;
			ComposableBlock content = ComposeSupport.rememberBlock(-497631156, new ContentBodyLambda(stateHolder, 0, context), composer);

			final ScreenNavigator navigator = this.navigator;

			ComposeSupport.showContent(context, navigator, content, composer, 384);
		}
		// The unit value is returned on both the skip path and the content path.
		return KotlinUnit.INSTANCE;
	}
}
