// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): an operation on a camera session, run on the session's operation thread.
package app.core;

/**
 * Kind 11 applies a ConfigUpdate to the session's settings; kind 12 sets the zoom level (a Float
 * from 0 to 1).
 */
public final class SessionOperation implements Supplier2 {
    public final CameraSession session;
    public final int kind;
    public final Object value;

    public SessionOperation(CameraSession session, int kind, Object value) {
        this.session = session;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11:
                session.config = session.config.with((ConfigUpdate) value);
                break;
            default:
                session.zoom = (Float) value;
                break;
        }
        return KotlinUnit.INSTANCE;
    }
}
