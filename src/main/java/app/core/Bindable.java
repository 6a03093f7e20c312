/*
 * Every method has a throwing default. An implementer overrides only the roles it serves, and a
 * call to any other role fails at once with an UnsupportedOperationException that names the class.
 */
package app.core;

import android.content.res.AssetManager;
import android.view.View;

/**
 * Binds editor item views and makes the fonts and typed maps the editor's data needs. Each
 * implementer serves the roles it is made for; the others say they are not supported.
 */
public interface Bindable {

    default void bindItemState(View view, ItemState state) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no item state");
    }

    default TypefaceHandle createTypeface(AssetManager assets, String fontPath) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no typeface");
    }

    default Object createEnumMap() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no enum map");
    }
}
