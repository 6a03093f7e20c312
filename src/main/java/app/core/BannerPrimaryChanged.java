package app.core;

/** The banner's primary value changed. */
public final class BannerPrimaryChanged extends ProjectEvent {
    public final Object value;

    public BannerPrimaryChanged(Object value) {
        this.value = value;
    }
}
