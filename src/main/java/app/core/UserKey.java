package app.core;

/**
 * A signed-in user of the local store, by uid.
 */
public final class UserKey {
    public final String uid;

    public UserKey(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserKey && java.util.Objects.equals(uid, ((UserKey) other).uid);
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}
