/*
 * Builds readable text for a reflected constructor, for error messages. It offers only a static
 * helper and cannot be instantiated.
 */
package app.core;

import java.lang.reflect.Constructor;

/**
 * Texts about reflected members for error messages.
 */
public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    /** The constructor as "ClassName(ParamType, ...)". */
    public static String constructorToString(Constructor<?> constructor) {
        // The declaring class keeps its full name while parameters use simple names, so
        // StringBuilder(String) prints as "java.lang.StringBuilder(String)".
        StringBuilder text = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            // A separator goes before every parameter but the first, so a no-argument constructor
            // gives the name with empty parentheses.
            if (i > 0) {
                text.append(", ");
            }
            text.append(parameters[i].getSimpleName());
        }
        return text.append(')').toString();
    }
}
