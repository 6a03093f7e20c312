/*
 * Adds no behaviour to TaskWrapper and only forwards an UploadTask.
 */
package app.core;

public final class FrameworkWrapper extends TaskWrapper{

    public FrameworkWrapper(UploadTask uploadTask) {
        super(uploadTask);
    }

}
