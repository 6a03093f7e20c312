/*
 * Exposes the alpha of a ViewGroup's children as a Property that animators can drive. set stores
 * the value as a view tag and applies it to each current child, and get reads that tag back.
 */
package app.core;

import android.util.Property;
import android.view.ViewGroup;

import com.brarolor.audiostatusmaker.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    public ChildrenAlphaProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public final Object get(Object object) {
        Float alpha = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group that was never set reports 1.0, fully opaque.
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override
    public final void set(Object object, Object value) {
        ViewGroup viewGroup = (ViewGroup) object;
        Float alphaValue = (Float) value;
        float alpha = alphaValue.floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alphaValue);
        int childCount = viewGroup.getChildCount();
        // Only children present now are updated; views added later keep their own alpha.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
