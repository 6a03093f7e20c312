/*
 * Holds one crash report in five fields that the setters fill, and serializes it with toByteArray.
 * The protobuf runtime reaches the class through the registered default instance and
 * dynamicMethod, which hands out new reports, builders and that default.
 */
package app.core;

/**
 * The crash report sent to the remote logger: package name (field 1), time (2), message (3),
 * stack trace (4) and exception class name (5), encoded in the protocol-buffer wire format.
 */
public final class ReportMessage extends ProtoBase {
    /**
     * This is created before the static block below runs, so the registration never sees null.
     */
    private static final ReportMessage DEFAULT_INSTANCE = new ReportMessage();

    static {
        ProtoBase.register(ReportMessage.class, DEFAULT_INSTANCE);
    }

    private String packageName = "";
    private long time;
    private String message = "";
    private String stackTrace = "";
    private String exceptionName = "";

    /** A builder over a new report. */
    public static BaseWrapper newBuilder() {
        // The builder wraps the shared default, not a new report.
        return new DelegatingWrapper(DEFAULT_INSTANCE);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    /**
     * Answers the runtime: 1 whether the message is initialized (always), 4 a new report, 5 a new
     * builder, 6 the default report.
     */
    @Override
    public Object dynamicMethod(int method) {
        // Codes other than 1, 2, 4, 5 and 6 throw; for example, dynamicMethod(3) throws
        // UnsupportedOperationException with the message "request 3", and code 2 answers null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 2:
                return null;
            case 4:
                return new ReportMessage();
            case 5:
                return newBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException("request " + method);
        }
    }

    /** The report in the wire format; empty text fields and a zero time are left out. */
    public byte[] toByteArray() {
        OutputWriter out = new OutputWriter();
        out.writeString(1, packageName);
        // A zero time writes neither a tag nor a value; any other time goes out as field 2 with
        // wire type 0, the varint type.
        if (time != 0) {
            out.writeTag(2, 0);
            out.writeVarint(time);
        }
        out.writeString(3, message);
        out.writeString(4, stackTrace);
        out.writeString(5, exceptionName);
        return out.toByteArray();
    }
}
