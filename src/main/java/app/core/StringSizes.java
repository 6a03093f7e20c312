/*
 * Works out builder capacity from a number's decimal length plus the surrounding text.
 */
package app.core;

/**
 * The capacity a string builder needs for a text and a number.
 */
public final class StringSizes {

    private StringSizes() {
    }

    /** The length of the number written out plus the length of the text around it. */
    public static int withInt(int number, int textLength) {
        // The minus sign counts: withInt(-42, 5) gives 3 plus 5, which is 8.
        return String.valueOf(number).length() + textLength;
    }
}
