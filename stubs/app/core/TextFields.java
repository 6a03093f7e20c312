// Stand-in for Compose material's TextField, which is not on the class path.
package app.core;

import android.widget.EditText;

/**
 * A one-line text field as an EditText: it shows value and hands each edit to onValueChange.
 */
public final class TextFields {
    private TextFields() {
    }

    public static void textField(String value, Function1 onValueChange, Modifier modifier, String hint, long textColor,
            Composer composer) {
        EditText field = ComposeNodes.leaf(composer, modifier, context -> {
            EditText view = new EditText(context);
            // Always one line here; Compose's TextField wraps onto more lines unless singleLine is
            // set.
            view.setSingleLine(true);
            view.addTextChangedListener(new AfterTextChangedWatcher(s -> {
                Function1 listener = (Function1) view.getTag();
                if (listener != null) {
                    listener.invoke(s.toString());
                }
            }));
            return view;
        });
        field.setTag(null);
        if (!field.getText().toString().equals(value)) {
            field.setText(value);
            field.setSelection(field.getText().length());
        }
        field.setHint(hint);
        field.setTextColor(DefaultColor.toArgb(textColor));
        field.setHintTextColor(DefaultColor.toArgb(textColor) & 0x80FFFFFF);
        field.setTag(onValueChange);
    }
}
