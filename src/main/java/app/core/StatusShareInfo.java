/*
 * An immutable bundle of the values that one status-share analytics event reports, each set once
 * in the constructor.
 */
package app.core;

/**
 * What the analytics events of a saved or shared status tell about it: a origin, b template id,
 * c whether it has audio, d format ("photo" or "video"), e whether it has the watermark,
 * f duration in seconds, g song card style, h whether the song card is personal, i whether the
 * song card moves, j song card art source, k sticker count, l tinted sticker count.
 */
public final class StatusShareInfo {
    public final String a;
    public final String b;
    public final boolean c;
    public final String d;
    /**
     * The boxed fields e, h, i, k and l can be null, unlike c and f, so readers must check them
     * before unboxing.
     */
    public final Boolean e;
    /**
     * f is a double, so fractional values are kept as given.
     */
    public final double f;
    public final String g;
    public final Boolean h;
    public final Boolean i;
    public final String j;
    public final Integer k;
    public final Integer l;

    /**
     * Arguments are stored as given, in the order a to l, with no checks or defaults.
     */
    public StatusShareInfo(String a, String b, boolean c, String d, Boolean e, double f, String g, Boolean h,
            Boolean i, String j, Integer k, Integer l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
