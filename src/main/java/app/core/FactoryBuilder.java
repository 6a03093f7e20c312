/*
 * Builds a ViewModelProvider.Factory from initializers keyed by Java class. Callers add
 * initializers, each KClass converted to its Java class, and then call build. build copies the
 * map, so initializers added afterwards do not reach a factory that was already built.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Collects an initializer per view model class and builds the factory that makes them.
 */
public final class FactoryBuilder {
    public final int kind;
    /**
     * Insertion-ordered; adding the same class twice keeps the later initializer.
     */
    private final Map<Class<?>, Function0> initializers = new LinkedHashMap<>();

    public FactoryBuilder(int kind) {
        this.kind = kind;
    }

    public void addInitializer(KClass<?> type, Function0 initializer) {
        initializers.put(JvmClassMappingKt.getJavaClass(type), initializer);
    }

    /** A factory that makes each added class with its initializer, and fails for any other. */
    public ViewModelProvider.Factory build() {
        Map<Class<?>, Function0> added = new LinkedHashMap<>(initializers);
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The lookup is by exact class, so a subclass of a registered class finds no
                // initializer and fails.
                Function0 initializer = added.get(modelClass);
                if (initializer == null) {
                    throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
                }
                // The cast is not checked here, so the result type rests on the initializer
                // registered for that class.
                return (T) initializer.invoke();
            }
        };
    }
}
