/*
 * A static helper that scans one XML tag's attributes in a single pass and stores at most one
 * name-to-value entry in the caller's map.
 */
package app.core;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * Reads a CustomAttribute or CustomMethod tag of a constraint set: its "attributeName" and the
 * value of the other attribute it sets (customColorValue, customIntegerValue and so on).
 */
public final class CustomAttributeParser {
    private CustomAttributeParser() {
    }

    /** Puts the named value into custom; a tag without an attributeName is ignored. */
    public static void parse(Context context, XmlPullParser xml, HashMap custom) {
        String name = null;
        String value = null;
        for (int i = 0; i < xml.getAttributeCount(); i++) {
            String attribute = xml.getAttributeName(i);
            if ("attributeName".equals(attribute)) {
                name = xml.getAttributeValue(i);
            } else if (attribute.startsWith("custom") || "methodName".equals(attribute)) {
                value = xml.getAttributeValue(i);
            }
        }
        // A name with no value attribute is still stored, mapped to null.
        if (name != null) {
            custom.put(name, value);
        }
    }
}
