package app.core;

/**
 * Work run once a wait is over ({@code e} runs it).
 */
public final class km6 {
    public final Runnable a;

    public km6(Runnable a) {
        this.a = a;
    }

    public void e() {
        a.run();
    }
}
