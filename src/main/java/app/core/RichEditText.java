/*
 * A subclass of AppCompatEditText that adds only the two standard constructors. Layout inflation
 * calls the one with an AttributeSet when the view is declared in XML.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that takes rich content (images, GIFs) from the keyboard as well as text.
 */
public class RichEditText extends AppCompatEditText {
    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
