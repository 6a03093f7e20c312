package o;

public abstract class w77 {
    /**
     * One instance per thread; threads never share one.
     */
    public static final ThreadLocal<oa2> a = new ThreadLocal<>();

    // Returns this thread's instance, creating it on first use.
    public static oa2 a() {
        oa2 scheduler = a.get();
        if (scheduler == null) {
            // Bound to whichever thread first asks for it.
            scheduler = new be0(Thread.currentThread());
            a.set(scheduler);
        }
        return scheduler;
    }
}
