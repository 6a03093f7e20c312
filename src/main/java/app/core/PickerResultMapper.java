/*
 * Maps each picker item to the display name PickerActivity derives for it; an input that is not a
 * picker item fails the cast.
 */
package app.core;

import com.brarolor.audiostatusmaker.unsplash.PickerActivity;

import java.util.function.Function;

public final class PickerResultMapper implements Function {
    @Override
    public final Object apply(Object item) {
        return PickerActivity.displayName(((PickerItem)item));
    }
}
