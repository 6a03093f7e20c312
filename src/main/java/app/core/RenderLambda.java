/*
 * Two-argument function that stores every argument of one ComposeRenderer.render call so it can
 * repeat that call later with a given Composer. combine ignores its second argument, adjusts the
 * captured changed and default flag words, passes everything else through unchanged, and returns
 * Unit.
 */
package app.core;

public final class RenderLambda extends LambdaBase implements Function2 {
    public final ThumbnailSource scope;
    public final Dispatcher dispatcher;
    public final Modifier2 state;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 overlayContent;
    public final ModifierConfig modifierConfig;
    public final long durationMs;
    public final long delayMs;
    public final long periodMs;
    public final long offsetMs;
    public final float alpha;
    public final RenderStyle style;
    public final int changed;
    public final int defaultBits;

    /**
     * All fields are final and set once here, so every call to combine renders with the same
     * captured values; only the composer differs between calls.
     */
    public RenderLambda(ThumbnailSource thumbnailSource, Dispatcher task, Modifier2 modifier2, Function2 function2, Function2 function22, Function2 function23, ModifierConfig modifierConfig, long durationMs,
    long delayMs, long periodMs, long offsetMs, float alpha, RenderStyle style, int changed, int defaultBits) {
        super(2);
        this.scope = thumbnailSource;
        this.dispatcher = task;
        this.state = modifier2;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.overlayContent = function23;
        this.modifierConfig = modifierConfig;
        this.durationMs = durationMs;
        this.delayMs = delayMs;
        this.periodMs = periodMs;
        this.offsetMs = offsetMs;
        this.alpha = alpha;
        this.style = style;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on before adjustment, so changed 6 becomes 7, while defaultBits
        // is adjusted as captured.
        int i = this.changed | 1;
        int i2 = this.defaultBits;
        ThumbnailSource thumbnailSource = this.scope;
        Dispatcher dispatcher = this.dispatcher;
        Modifier2 modifier2 = this.state;
        Function2 function2 = this.leadingContent;
        Function2 function22 = this.trailingContent;
        Function2 function23 = this.overlayContent;
        ModifierConfig modifierConfig = this.modifierConfig;
        long j = this.durationMs;
        long j2 = this.delayMs;
        long j3 = this.periodMs;
        long j4 = this.offsetMs;
        float f = this.alpha;
        RenderStyle style = this.style;
        int adjustedChanged = ViewModelRefresher.adjustFlags(i);
        int adjustedDefaults = ViewModelRefresher.adjustFlags(i2);
        // Arguments keep the constructor's order, followed by the composer and the two adjusted
        // flag words.
        ComposeRenderer.render(thumbnailSource, dispatcher, modifier2, function2, function22, function23, modifierConfig, j, j2, j3, j4, f, style, composer, adjustedChanged, adjustedDefaults);
        return Unit.INSTANCE;
    }
}
