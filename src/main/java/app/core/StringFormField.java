/*
 * Binds one named form parameter: apply turns a non-null value into its string and adds it to a
 * FormBuilder under the fixed name, passing the encoded flag through.
 */
package app.core;

import java.util.Objects;

public final class StringFormField extends FlowUtils {
    public final boolean encoded;
    public final Uninitialized converter;
    public final int kind;
    public final String name;

    public StringFormField(int i, String str, boolean z) {
        // Both branches set the same fields: a null name throws NullPointerException with the
        // message "name == null", and the converter is always Uninitialized.INSTANCE.
        super();
        this.kind = i;
        switch (i) {
            case 1:
                Uninitialized instance = Uninitialized.INSTANCE;
                Objects.requireNonNull(str, "name == null");
                this.name = str;
                this.converter = instance;
                this.encoded = z;
                break;
            default:
                Uninitialized instance2 = Uninitialized.INSTANCE;
                Objects.requireNonNull(str, "name == null");
                this.name = str;
                this.converter = instance2;
                this.encoded = z;
                break;
        }
    }

    @Override
    public final void apply(FormBuilder form, Object obj) {
        // Kind 0 adds through addField and every other kind through addPair; a null value or a
        // null toString result adds nothing.
        switch (this.kind) {
            case 0:
                if (obj != null) {
                    // The converter is only null-checked by getClass; the text comes from the
                    // value's own toString.
                    this.converter.getClass();
                    String obj2 = obj.toString();
                    if (obj2 != null) {
                        form.addField(this.name, obj2, this.encoded);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (obj != null) {
                    this.converter.getClass();
                    String obj3 = obj.toString();
                    if (obj3 != null) {
                        form.addPair(this.name, obj3, this.encoded);
                    }
                }
                return;
        }
    }
}
