/*
 * Holds a text field's selection state and the services around it, and works out where the
 * selection handles go. j() reads the packed selection from value, maps the offset through b into
 * the shown text, and asks the layout in d for the cursor rect. So d and its layout must be set
 * before handles can be placed; until then the position is 0.
 */
package app.core;

import android.content.ClipboardManager;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The selection of a text field and the toolbar offered over it: {@code k()} is the field's value
 * (its text and packed selection), {@code d} the field's layout state, {@code h} the clipboard,
 * {@code j} the floating toolbar and {@code b} the mapping of offsets onto the shown text.
 */
public final class TextFieldSelectionManager {

    /** The laid-out text of a field: {@code a} finds the cursor rect of an offset. */
    public static final class LayoutProxy {
        public final TextLayoutInfo a;

        public LayoutProxy(TextLayoutInfo a) {
            this.a = a;
        }
    }

    /** What a field draws its text with: {@code g} is the screen density. */
    public static final class TextDelegate {
        public final DensityScope g;

        public TextDelegate(DensityScope g) {
            this.g = g;
        }
    }

    /**
     * The layout state of a field: {@code q} whether the floating toolbar is wanted, {@code p}
     * whether the layout is stale, {@code c()} where the field sits and {@code d()} its laid-out
     * text (either null before the first layout).
     */
    public static final class State {
        /**
         * Starts false, so no toolbar is wanted until something sets the flow.
         */
        public final MutableStateFlow<Boolean> q = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        public boolean p;
        public final TextDelegate a;
        public NodeCoordinates coordinates;
        public LayoutProxy layout;

        public State(TextDelegate a) {
            this.a = a;
        }

        public NodeCoordinates c() {
            return coordinates;
        }

        public LayoutProxy d() {
            return layout;
        }
    }

    public State d;
    public ClipboardManager h;
    public AndroidTextToolbar j;
    /**
     * Identity by default, so offsets map unchanged until another mapping is set here.
     */
    public TransformedTextValue.OffsetMapping b = TransformedTextValue.OffsetMapping.IDENTITY;
    public EditorSnapshot value;
    /**
     * Both start true; i() and h() only report them.
     */
    public boolean enabled = true;
    public boolean editable = true;

    public TextFieldSelectionManager(EditorSnapshot value) {
        this.value = value;
    }

    /** Whether the field takes input at all. */
    public boolean i() {
        return enabled;
    }

    /** Whether the field's text may be changed. */
    public boolean h() {
        return editable;
    }

    /** The field's current value. */
    public EditorSnapshot k() {
        return value;
    }

    /**
     * Where the start (or end) handle of the selection sits in the field: the bottom left of the
     * cursor rect at that offset, packed as two floats (x high, y low); 0 without a layout.
     */
    public long j(boolean isStartHandle) {
        State state = d;
        // A missing state or layout gives 0, which is the same packing as a handle at (0, 0).
        if (state == null || state.layout == null) {
            return 0L;
        }
        long selection = value.selection;
        int offset = isStartHandle ? SelectionRange.start(selection) : SelectionRange.end(selection);
        // The selection offset is in the original text and must be mapped first, because the
        // layout is of the transformed text.
        LayoutRect rect = state.layout.a.getCursorRect(b.originalToTransformed(offset));
        // x goes in the high 32 bits and y in the low 32 bits as raw float bits; the mask stops
        // the sign of a negative y from filling the high half.
        return ((long) Float.floatToRawIntBits(rect.left) << 32) | (Float.floatToRawIntBits(rect.bottom) & 0xFFFFFFFFL);
    }
}
