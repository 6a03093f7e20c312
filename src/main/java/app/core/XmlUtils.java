/*
 * Each check reads the parser's current position and never advances it, so moving the parser stays
 * with the caller.
 */
package app.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Small checks on the current event of an XmlPullParser, used by the XMP reader.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /** Whether the parser stands on an end tag of the given name. */
    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        // The event type is tested first, so the name is compared only on a tag event; a null name
        // argument throws NullPointerException.
        return parser.getEventType() == XmlPullParser.END_TAG && name.equals(parser.getName());
    }

    /** Whether the parser stands on a start tag of the given name. */
    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && name.equals(parser.getName());
    }

    /** The value of the attribute with the given qualified name on the current tag, or null. */
    public static String getAttributeValue(XmlPullParser parser, String name) {
        // getAttributeCount is -1 when the parser is not on a start tag, so the loop is skipped
        // and null returned; when names repeat, the first match wins.
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }
}
