/*
 * Runtime-retained annotation carrying an encoding name, "binary" unless stated.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding2
{
    String encoding() default "binary";
}
