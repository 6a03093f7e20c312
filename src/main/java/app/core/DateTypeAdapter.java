/*
 * Base for adapters tied to a class that map one Date to another; DATE_FACTORY is a shared factory
 * built for Date.
 */
package app.core;

import java.util.Date;

public abstract class DateTypeAdapter {
    public static final DateAdapterFactory DATE_FACTORY = new DateAdapterFactory(Date.class);
    public final Class type;

    public DateTypeAdapter(Class clazz) {
        this.type = clazz;
    }

    public abstract Date adapt(Date date);
}
