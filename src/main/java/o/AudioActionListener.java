/*
 * Declares two trim callbacks that every implementer must provide: one gets both paths only, and
 * the other also gets a MIME type.
 */
package o;

/**
 * Told when a song was trimmed: the source and the trimmed file, with its MIME type when known.
 */
public interface AudioActionListener {

    void onAudioTrimmed(String inputAudioPath, String trimmedAudioPath);

    void onAudioTrimmedWithMime(String sourcePath, String audioPath, String mimeType);
}
