/*
 * Captures the arguments of a content call and replays them when combine is invoked with a
 * Composer and a boxed int, returning Unit. Mode 0 hands them to ContentRenderer.render with scope
 * first. Mode 1 hands them to StateFactory.render with scope last and a ContentFunction as
 * content. The flags passed on come from ViewModelRefresher.resolveId on a fixed constant, not
 * from the incoming int.
 */
package app.core;

public final class ContentLambda extends AbstractFunction implements Function2 {
    public final int mode;
    public final Scope scope;
    public final ThumbnailSource state;
    public final Modifier2 modifier;
    public final Object content;
    public final boolean enabled;
    public final Object argument1;
    public final Object argument2;

    public ContentLambda(Scope scope, ThumbnailSource state, Modifier2 modifier, Function2 content, boolean enabled, FirstArg argument1, SecondArg argument2, int mode) {
        super(2);
        // mode is fixed by which constructor runs; neither constructor reads its trailing mode
        // parameter.
        this.mode = 0;
        this.scope = scope;
        this.state = state;
        this.modifier = modifier;
        // content and both arguments are stored as Object so that one class serves both
        // signatures. combine casts them back by mode, so a type mismatch surfaces there as
        // ClassCastException.
        this.content = content;
        this.enabled = enabled;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    public ContentLambda(ThumbnailSource state, Modifier2 modifier, boolean enabled, ContentFunction content, FirstArgAlt argument1, SecondArgAlt argument2, Scope scope, int mode) {
        super(2);
        this.mode = 1;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.scope = scope;
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                Function2 contentFn = (Function2) this.content;
                FirstArg firstArg = (FirstArg) this.argument1;
                SecondArg secondArg = (SecondArg) this.argument2;
                int flags = ViewModelRefresher.resolveId(3079);
                
                ContentRenderer.render(this.scope, this.state, this.modifier, contentFn, this.enabled, firstArg, secondArg, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ContentFunction contentFn = (ContentFunction) this.content;
                FirstArgAlt firstArg = (FirstArgAlt) this.argument1;
                SecondArgAlt secondArg = (SecondArgAlt) this.argument2;
                int flags = ViewModelRefresher.resolveId(100663345);
                
                StateFactory.render(this.state, this.modifier, this.enabled, contentFn, firstArg, secondArg, this.scope, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
