/*
 * Immutable value for one log request: two timestamps, client info, an optional source id and
 * name, and the event list. equals, hashCode and toString all work on these values. The
 * quality-of-service tier is not stored, and every instance reports QosTier.DEFAULT.
 */
package app.core;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo2 clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo2 clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        super();
        QosTier qosTier = QosTier.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LogRequestBase)) {
            return false;
        }
        LogRequest that = (LogRequest) object;
        QosTier qosTier = QosTier.DEFAULT;

        // clientInfo and logEvents are compared directly, so they are expected to be non-null.
        // logSource and logSourceName may be null, and a null matches only null.
        boolean bl = this.requestTimeMs == that.requestTimeMs && this.requestUptimeMs == that.requestUptimeMs && this.clientInfo.equals(that.clientInfo);
        bl = bl && (this.logSource == null ? that.logSource == null : this.logSource.equals(that.logSource)) && (this.logSourceName == null ? that.logSourceName == null : this.logSourceName.equals(that.logSourceName));
        bl = bl && this.logEvents.equals(that.logEvents) && qosTier.equals(qosTier);
        return bl;
    }

    @Override
    public final int hashCode() {
        long requestTime = this.requestTimeMs;
        long requestUptime = this.requestUptimeMs;
        // Each step multiplies by 1000003 and XORs in the next field. 0xF4243 equals 1000003,
        // which is the first step applied to a start value of 1. Each long is folded by XORing its
        // high and low 32 bits.
        int n = ((int) (requestTime ^ requestTime >>> 32) ^ 0xF4243) * 1000003 ^ (int) (requestUptime ^ requestUptime >>> 32);
        n = n * 1000003 ^ this.clientInfo.hashCode();
        Integer n2 = this.logSource;
        // A null source id or name contributes 0 to the hash.
        int hash = n2 == null ? 0 : n2.hashCode();
        n = (n * 1000003 ^ hash) * 1000003;
        String string = this.logSourceName;
        hash = string != null ? string.hashCode() : 0;
        n = n ^ hash;
        n = n * 1000003 ^ this.logEvents.hashCode();
        // The fixed DEFAULT tier is mixed in last, with the same value for every instance.
        return n * 1000003 ^ QosTier.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + requestTimeMs + ", requestUptimeMs=" + requestUptimeMs
                + ", clientInfo=" + clientInfo + ", logSource=" + logSource
                + ", logSourceName=" + logSourceName + ", logEvents=" + logEvents
                + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
