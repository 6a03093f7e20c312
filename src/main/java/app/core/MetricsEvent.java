/*
 * Holds one timing and weighting record as a generated message: a start time, an elapsed time, a
 * weight, a scale, a label and a tag, each paired with a presence bit in bitField0_. The static
 * setters and clear methods change a given instance's value and its bit together, while the has
 * methods only read the bits. dynamicMethod answers the base class's requests for a new instance,
 * a builder, message info, the shared default instance, a lazily built parser or the initialized
 * marker. The static block creates and registers the default instance that clearTag and newBuilder
 * rely on.
 */
package app.core;

public final class MetricsEvent extends GeneratedMessageBase {
    private static final MetricsEvent defaultInstance;
    private static volatile MessageParser parser;
    private double weight_;
    private float scale_;
    private long startTime_;
    private long elapsedTime_;
    private String label_;
    /**
     * Presence bits: 1 start time, 2 label, 4 tag, 8 elapsed time, 16 scale, 32 weight; for
     * example setWeight followed by setStartTime leaves 33.
     */
    private int bitField0_;
    private String tag_;

    public MetricsEvent() {
        // Both strings start empty rather than null, so getLabel and getTag return a usable string
        // on a fresh instance.
        label_ = tag_ = "";
    }

    public static void setWeight(MetricsEvent metricsEvent, double freqWeight_) {
        metricsEvent.bitField0_ |= 32;
        metricsEvent.weight_ = freqWeight_;
    }

    public static void setElapsedTime(MetricsEvent metricsEvent, long time_) {
        metricsEvent.bitField0_ |= 8;
        metricsEvent.elapsedTime_ = time_;
    }

    public static void setLabel(MetricsEvent metricsEvent, String label_) {
        // Calling getClass throws NullPointerException for a null label before any field or bit
        // changes.
        label_.getClass();
        metricsEvent.bitField0_ |= 2;
        metricsEvent.label_ = label_;
    }

    public static void clearWeight(MetricsEvent metricsEvent) {
        metricsEvent.bitField0_ &= ~32;
        metricsEvent.weight_ = 0.0;
    }

    public static void clearElapsedTime(MetricsEvent metricsEvent) {
        metricsEvent.bitField0_ &= ~8;
        metricsEvent.elapsedTime_ = 0L;
    }

    public static void setStartTime(MetricsEvent metricsEvent, long startTime_) {
        metricsEvent.bitField0_ |= 1;
        metricsEvent.startTime_ = startTime_;
    }

    public static void setTag(MetricsEvent metricsEvent, String tag_) {
        tag_.getClass();
        metricsEvent.bitField0_ |= 4;
        metricsEvent.tag_ = tag_;
    }

    public static void clearTag(MetricsEvent metricsEvent) {
        metricsEvent.bitField0_ &= ~4;
        // Restores the default instance's tag instead of null, so the field stays a usable string.
        metricsEvent.tag_ = defaultInstance.tag_;
    }

    public static MetricsEventBuilder newBuilder() {
        return (MetricsEventBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MessageSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new MetricsEvent();
            case 2:
                return new MetricsEventBuilder(defaultInstance);
            case 3:
                Object[] objects = {"", "", "", "", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking: the volatile read avoids locking once the parser exists,
                // and the second read under the class lock stops two threads from each building a
                // parser.
                MessageParser parserLocal = parser;
                if (parserLocal == null) {
                    synchronized (MetricsEvent.class) {
                        parserLocal = parser;
                        if (parserLocal == null) {
                            parserLocal = new MessageParserImpl(3);
                            parser = parserLocal;
                        }
                    }
                }
                return parserLocal;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final double getWeight() {
        return weight_;
    }

    public final float getScale() {
        return scale_;
    }

    public final long getElapsedTime() {
        return elapsedTime_;
    }

    public final long getStartTime() {
        return startTime_;
    }

    public final String getLabel() {
        return label_;
    }

    public final String getTag() {
        return tag_;
    }

    public final boolean hasWeight() {
        return (bitField0_ & 32) != 0;
    }

    public final boolean hasScale() {
        return (bitField0_ & 16) != 0;
    }

    public final boolean hasElapsedTime() {
        return (bitField0_ & 8) != 0;
    }

    public final boolean hasStartTime() {
        return (bitField0_ & 1) != 0;
    }

    public final boolean hasTag() {
        return (bitField0_ & 4) != 0;
    }

    static {
        MetricsEvent defaultInstanceLocal = new MetricsEvent();
        defaultInstance = defaultInstanceLocal;
        GeneratedMessageBase.registerDefaultInstance(MetricsEvent.class, defaultInstanceLocal);
    }
}
