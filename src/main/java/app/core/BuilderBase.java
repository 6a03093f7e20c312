/*
 * Keeps a static map from each message class to its shared default instance, and gives every
 * message reflective creation and shallow copying. The four request methods chain from
 * dynamicMethod to dispatch, then to dispatchMethod, then to w. A subclass that overrides any one
 * of them is therefore reached through dynamicMethod, and one that overrides none ends in
 * UnsupportedOperationException.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite message classes. Each message class registers its default instance
 * and answers the runtime's requests through {@code dynamicMethod} (named {@code dispatch} or
 * {@code dispatchMethod} in some classes). The field schema of every message was left empty in the
 * recovered sources, so only the empty encoding can be parsed here.
 */
public abstract class BuilderBase {

    /** The default instance of each registered message class. */
    private static final Map<Class<?>, BuilderBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Registers the default (empty, shared) instance of a message class. */
    public static void registerDefaultInstance(Class<?> messageClass, BuilderBase defaultInstance) {
        // A later registration for the same class replaces the earlier one. The map is concurrent,
        // so classes may register from any thread.
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    /**
     * Parses {@code length} bytes into a new message of the default instance's class. An empty
     * input is the empty message; any other input needs the field schema, which is not available.
     */
    public static BuilderBase parsePartial(BuilderBase defaultInstance, byte[] bytes, int length,
            Object extensionRegistry) {
        // Only length is checked: a non-empty bytes array with length 0 still gives a new empty
        // message, built through the constructor rather than the shared default instance.
        if (length == 0) {
            return defaultInstance.newMutableInstance();
        }
        throw new IllegalStateException("no field schema for " + defaultInstance.getClass().getName());
    }

    /** Lite messages here have no required fields, so a parsed message is always initialized. */
    public static void checkInitialized(BuilderBase message) {
        // Null is the only input that fails; any non-null message passes.
        if (message == null) {
            throw new NullPointerException("message");
        }
    }

    /** Answers one request of the runtime; a message class overrides this or one of its aliases. */
    public Object dynamicMethod(int method, BuilderBase argument) {
        return dispatch(method, argument);
    }

    /** The same request under another name. */
    public Object dispatch(int method, BuilderBase argument) {
        return dispatchMethod(method, argument);
    }

    /** The same request under a third name. */
    public Object dispatchMethod(int method, BuilderBase argument) {
        return w(method, argument);
    }

    /** The same request under a fourth name. */
    public Object w(int method, BuilderBase argument) {
        throw new UnsupportedOperationException("no dynamicMethod in " + getClass().getName());
    }

    /** A new empty message of this class, made through its no-argument constructor. */
    public BuilderBase newMutableInstance() {
        try {
            // getDeclaredConstructor also finds a private no-argument constructor, and
            // setAccessible lets it be called. A class without one fails with an
            // IllegalStateException that wraps the reflective error.
            Constructor<? extends BuilderBase> constructor = getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new message of this class holding the same field values (a shallow copy). */
    public BuilderBase copy() {
        BuilderBase copy = newMutableInstance();
        // Walks from the runtime class up to BuilderBase, without including it, so fields declared
        // in intermediate superclasses are copied too.
        for (Class<?> c = getClass(); c != BuilderBase.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields belong to the class and are skipped. Object-valued fields end up
                // shared between the original and the copy, not cloned.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(copy, field.get(this));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return copy;
    }
}
