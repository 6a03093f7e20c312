package app.core;

/** The banner's secondary value changed. */
public final class BannerSecondaryChanged extends ProjectEvent {
    public final Object value;

    public BannerSecondaryChanged(Object value) {
        this.value = value;
    }
}
