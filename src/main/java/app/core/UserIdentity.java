package app.core;

/**
 * The user whose data the store works for; an unauthenticated user has a null uid.
 */
public final class UserIdentity {
    public final String uid;

    public UserIdentity(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserIdentity && java.util.Objects.equals(uid, ((UserIdentity) o).uid);
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}
