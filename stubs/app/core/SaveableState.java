// Stand-in for the Compose runtime's rememberSaveable, which is not on the class path.
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * A value remembered by the composition and kept in the saved instance state of the screen (the
 * saved-state registry of the activity), under the key of its place in the composition.
 */
public final class SaveableState implements Composer.Forgettable {
    private final SavedStateRegistry registry;
    private final String key;
    public final Object value;

    private SaveableState(SavedStateRegistry registry, String key, Object value) {
        this.registry = registry;
        this.key = key;
        this.value = value;
    }

    /**
     * The remembered value: on the first run, the one the saver's restore side (y) makes of the
     * saved bundle, or else init's; its save side (x) writes it when the screen is saved.
     */
    public static Object remember(Mapper2 saver, Supplier2 init, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered instanceof SaveableState) {
            return ((SaveableState) remembered).value;
        }
        String key = "compose:" + composer.compoundKeyHash;
        // The activity's SavedStateRegistry is used directly, where rememberSaveable goes through
        // the composition's saveable state registry.
        SavedStateRegistry registry = registryOf(ComposeNodes.context(composer));
        Bundle saved = registry == null || !registry.isRestored() ? null : registry.consumeRestoredStateForKey(key);
        Object value = saved != null ? ((kotlin.jvm.functions.Function1) saver.y).invoke(saved.getBundle("value"))
                : init.invoke();
        SaveableState state = new SaveableState(registry, key, value);
        if (registry != null) {
            registry.unregisterSavedStateProvider(key);
            registry.registerSavedStateProvider(key, () -> {
                Bundle out = new Bundle();
                // The saver must yield a Bundle here, while rememberSaveable accepts any value its
                // registry can store, such as a String.
                out.putBundle("value", (Bundle) ((kotlin.jvm.functions.Function2) saver.x).invoke(null, value));
                return out;
            });
        }
        composer.updateRememberedValue(state);
        return value;
    }

    private static SavedStateRegistry registryOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof SavedStateRegistryOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof SavedStateRegistryOwner ? ((SavedStateRegistryOwner) context).getSavedStateRegistry() : null;
    }

    @Override
    public void onForgotten() {
        if (registry != null) {
            registry.unregisterSavedStateProvider(key);
        }
    }
}
