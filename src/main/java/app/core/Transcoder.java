/*
 * Contract to check, measure and open sessions for a format, with a shared IndexedFactory
 * constant.
 */
package app.core;

public interface Transcoder {

    public static final IndexedFactory defaults = new IndexedFactory(5);
    boolean accepts(FormatInfo resource);
    TranscodeSession open(FormatInfo resource);
    int measure(FormatInfo resource);

}
