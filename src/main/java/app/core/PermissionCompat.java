/*
 * Static helpers that walk the children of a CompositeDTO and read or change their text and image
 * parts. Every walk goes through children, which turns a null composite or a null child list into
 * an empty list, and each loop also skips null children. extractMetadata, textValues and hasPhoto
 * only read. setUserPhoto writes the picked URI into the matching images in place, and fingerprint
 * hands the whole composite to ItemFactory.toJson.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the user's choices out of a song card composite: the font family of each text key, the
 * texts, whether a user photo is set, and a fingerprint that changes with any edit.
 */
public final class PermissionCompat {
    /**
     * The private constructor keeps this a holder of static helpers only.
     */
    private PermissionCompat() {
    }

    /** The font family of each text child, by the text's key; texts without either are left out. */
    public static HashMap extractMetadata(CompositeDTO composite) {
        HashMap families = new HashMap();
        for (CompositeChildDTO child : children(composite)) {
            FontSpec text = child != null ? child.getText() : null;
            // A later child with the same key overwrites an earlier child's family.
            if (text != null && text.getKey() != null && text.getName() != null) {
                families.put(text.getKey(), text.getName());
            }
        }
        return families;
    }

    /** The non-empty texts of the composite by child id, in child order. */
    public static java.util.Map<String, String> textValues(CompositeDTO composite) {
        // A LinkedHashMap keeps child order; a repeated id keeps its first position but takes the
        // later text.
        java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
        for (CompositeChildDTO child : children(composite)) {
            FontSpec text = child != null ? child.getText() : null;
            // Empty texts are left out, as well as null ones.
            if (text != null && text.getText() != null && !text.getText().isEmpty()) {
                values.put(child.getId(), text.getText());
            }
        }
        return values;
    }

    /** True when a "user.photo" image of the composite has a picture. */
    public static boolean hasPhoto(CompositeDTO composite) {
        for (CompositeChildDTO child : children(composite)) {
            ImageDTO image = child != null ? child.getImage() : null;
            // The constant is compared first, so a null key simply fails to match.
            if (image != null && "user.photo".equals(image.getKey()) && image.getImageUri() != null) {
                return true;
            }
        }
        return false;
    }

    /** A string that is equal for two composites exactly when their contents are. */
    public static String fingerprint(CompositeDTO composite) {
        // Whether two fingerprints are equal rests wholly on ItemFactory.toJson writing equal
        // contents to equal strings.
        return ItemFactory.toJson(composite);
    }

    /**
     * Gives every "user.photo" image of the item's composite the picked photo and returns that
     * composite (null when the item has none). Other children and null ones are left as they are.
     * The getters are Lombok's, which the Kotlin callers cannot see, so the walk is here.
     */
    public static CompositeDTO setUserPhoto(ImageDTO item, android.net.Uri uri) {
        // item must not be null; only its composite may be.
        CompositeDTO composite = item.getComposite();
        if (composite == null) {
            return null;
        }
        for (CompositeChildDTO child : children(composite)) {
            ImageDTO image = child != null ? child.getImage() : null;
            if (image != null && "user.photo".equals(image.getKey())) {
                // Every matching image gets the URI, not just the first, and the change is made in
                // place on the item's own composite.
                image.setUri(uri);
            }
        }
        return composite;
    }

    private static List<CompositeChildDTO> children(CompositeDTO composite) {
        List<CompositeChildDTO> children = composite != null ? composite.getChildren() : null;
        // A fresh empty list lets every loop above run without a null check.
        return children != null ? children : new ArrayList<>();
    }
}
