/*
 * Static helpers read two private Rect fields of a CardView and call a static method that sets its
 * base padding, each by reflection on the CardView class. Members are looked up again on every
 * call, without caching. Any lookup or access failure becomes an IllegalStateException, so a
 * library whose members differ fails loudly at the first use.
 */
package app.core;

import android.graphics.Rect;

import androidx.cardview.widget.CardView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The parts of the served CardView that its own padding delegate works with and that the library
 * keeps package-private: the shadow bounds, the content padding and the base View padding setter
 * that CardView's own no-op setPadding hides. They are reached reflectively.
 */
public final class CardViewFields {
    private CardViewFields() {
    }

    public static Rect shadowBounds(CardView cardView) {
        // Returns the Rect object that the view itself holds, so any change to it changes the
        // card's own state.
        return (Rect) read(cardView, "mShadowBounds");
    }

    public static Rect contentPadding(CardView cardView) {
        return (Rect) read(cardView, "mContentPadding");
    }

    /** Sets the view's real padding, as View.setPadding does. */
    public static void setBasePadding(CardView cardView, int left, int top, int right, int bottom) {
        try {
            // The method is found on CardView.class with the view as an explicit first parameter
            // followed by four ints. Because it is static, it is invoked with a null receiver.
            Method method = CardView.class.getDeclaredMethod("access$001", CardView.class, int.class, int.class, int.class, int.class);
            method.setAccessible(true);
            method.invoke(null, cardView, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            // Wrapping in an unchecked exception keeps checked reflection errors out of the
            // callers.
            throw new IllegalStateException("CardView padding is not reachable", e);
        }
    }

    private static Object read(CardView cardView, String name) {
        try {
            Field field = CardView.class.getDeclaredField(name);
            // Opens access before reading, because the field is not public; get then reads the
            // value held by the given view.
            field.setAccessible(true);
            return field.get(cardView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CardView field " + name + " is not reachable", e);
        }
    }
}
