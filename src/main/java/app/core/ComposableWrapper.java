/*
 * Packs up to three arguments and a flags value into a two-argument function that, when called
 * with a composer, forwards them to one of seven composable entry points chosen by kind. Each
 * branch casts the stored objects to the types its target expects, converts the flags through
 * ChangedFlags and returns the Kotlin unit. The three constructors differ only in how they fill
 * kind and which slot gets the callable. A kind that does not match the stored argument types
 * fails with ClassCastException at call time.
 */
package app.core;

import java.util.Arrays;

public final class ComposableWrapper extends AbstractFunction implements Function2 {

    /**
     * Selects the branch in combine: 0 to 5 each have their own case, and any other value takes
     * the array-invoker path.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    /**
     * Declared as ValueProducer but cast per branch to Composable, ComposeSlot, ThumbnailSource,
     * Function2 or Invokable.
     */
    public final ValueProducer arg3;
    public final int flags;

    /**
     * The fourth argument becomes flags and the fifth becomes kind, so new ComposableWrapper(host,
     * state, content, 6, 0) yields kind 0 with flags 6.
     */
    public ComposableWrapper(Object obj, Object obj2, ValueProducer valueProducer, int i, int i2) {
        super(2);
        this.kind = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = valueProducer;
        this.flags = i;
    }

    public ComposableWrapper(String str, TitleStyle titleStyle, ThumbnailSource thumbnailSource, int i) {
        super(2);
        this.kind = 3;
        this.arg1 = str;
        this.arg2 = titleStyle;
        // The thumbnail source is stored in the callable slot, and branch 3 casts it back to
        // ThumbnailSource.
        this.arg3 = (AbstractFunction) thumbnailSource;
        this.flags = i;
    }

    public ComposableWrapper(Composable composable, Object obj, Object obj2, int i) {
        super(2);
        this.kind = 1;
        // Kind 1 calls this composable directly with the two stored arguments.
        this.arg3 = (ValueProducer) composable;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.flags = i;
    }

    @Override
    public final Object combine(Object composer, Object composerInt) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Number) composerInt).intValue();
                Object obj = this.arg1;
                Object obj2 = this.arg2;
                ValueProducer valueProducer = this.arg3;
                // Sets the low bit before conversion, so with flags 6 the value passed to
                // ChangedFlags is 7.
                ComposeHelpers.renderHost((ComposeHost) obj, (ComposeState) obj2, (Composable) valueProducer, composer2, ChangedFlags.changedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Number) composerInt).intValue();
                Composable composable = (Composable) this.arg3;
                Object obj3 = this.arg1;
                Object obj4 = this.arg2;
                // Unlike the other branches, the low bit is set on the converted result rather
                // than on the raw flags.
                int changedFlags = ChangedFlags.changedFlags(this.flags) | 1;
                composable.invoke(obj3, obj4, composer3, changedFlags);
                return KotlinUnit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Number) composerInt).intValue();
                Object obj5 = this.arg1;
                Object obj6 = this.arg2;
                ValueProducer valueProducer2 = this.arg3;
                // Passes the shared default modifier between the thumbnail source and the slot.
                FutureUtils.bindContent((ContentHolder) obj5, (ThumbnailSource) obj6, ComposeDefaults.MODIFIER, (ComposeSlot) valueProducer2, composer4, ChangedFlags.changedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                ((Number) composerInt).intValue();
                Object obj7 = this.arg1;
                Object obj8 = this.arg2;
                ValueProducer valueProducer3 = this.arg3;
                TitleComposables.title((String) obj7, (TitleStyle) obj8, (ThumbnailSource) ((AbstractFunction) valueProducer3), composer5, ChangedFlags.changedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composer;
                ((Number) composerInt).intValue();
                Object obj9 = this.arg1;
                Object obj10 = this.arg2;
                ValueProducer valueProducer4 = this.arg3;
                TitleComposables.item((ItemData) obj9, (ThumbnailSource) obj10, (ComposeSlot) valueProducer4, composer6, ChangedFlags.changedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            case 5:
                Composer composer7 = (Composer) composer;
                ((Number) composerInt).intValue();
                Object obj11 = this.arg1;
                Object obj12 = this.arg2;
                ValueProducer valueProducer5 = this.arg3;
                UriCopier.uriContent((UriSource) obj11, (Modifier2) obj12, (Function2) valueProducer5, composer7, ChangedFlags.changedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            default:
                Composer composer8 = (Composer) composer;
                ((Number) composerInt).intValue();
                Object obj13 = this.arg1;
                // Any kind outside 0 to 5 ends here, so arg2 must then be an Object array.
                Object[] objArr = (Object[]) this.arg2;
                // The array is copied with Arrays.copyOf before the call, so the invoker receives
                // its own array rather than the stored one.
                ValueProducer valueProducer6 = this.arg3;
                ((ArrayInvoker) obj13).invoke(Arrays.copyOf(objArr, objArr.length), (Invokable) valueProducer6, composer8, ChangedFlags.changedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
        }
    }
}
