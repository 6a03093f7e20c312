/*
 * Immutable value type holding the fields of one log event, with equality, hashing and text output
 * defined field by field. Nullable object fields compare and hash as equal when both are null. The
 * byte extension is compared and hashed by content rather than by reference. equals and hashCode
 * read the same nine fields, so equal events give equal hash codes.
 */
package app.core;

import java.util.Arrays;

// -----------------------------------------------------------
// 类：LogEvent
// 功能：封装一次日志事件的详细参数
// -----------------------------------------------------------
public final class LogEvent extends AbstractLogEvent {

    public final long eventTimeMs;
    /**
     * Boxed so an event may have no code; toString prints a null code as "null".
     */
    public final Integer eventCode;
    public final ComplianceData complianceData;
    public final long eventUptimeMs;
    /**
     * Stored as passed in, without a copy, so later writes to the caller's array change this
     * event's equals and hashCode.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final ExperimentIds experimentIds;

    public LogEvent(
            long eventTimeMs,
            Integer eventCode,
            ComplianceData complianceData,
            long eventUptimeMs,
            byte[] sourceExtension,
            String sourceExtensionJsonProto3,
            long timezoneOffsetSeconds,
            NetworkConnectionInfo networkConnectionInfo,
            ExperimentIds experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AbstractLogEvent) {
            LogEvent that = (LogEvent) (AbstractLogEvent) o;
            // Primitive fields compare with ==, nullable objects with a null check and then
            // equals, and the byte array with Arrays.equals; evaluation stops at the first
            // mismatch.
            return this.eventTimeMs == that.eventTimeMs &&
                    (this.eventCode == null ? that.eventCode == null : this.eventCode.equals(that.eventCode)) &&
                    (this.complianceData == null ?
                            that.complianceData == null : this.complianceData.equals(that.complianceData)) &&
                    this.eventUptimeMs == that.eventUptimeMs &&
                    Arrays.equals(o instanceof LogEvent ?
                            ((LogEvent) o).sourceExtension : ((LogEvent) o).sourceExtension, this.sourceExtension) &&
                    (this.sourceExtensionJsonProto3 == null ?
                            that.sourceExtensionJsonProto3 == null :
                            this.sourceExtensionJsonProto3.equals(that.sourceExtensionJsonProto3)) &&
                    this.timezoneOffsetSeconds == that.timezoneOffsetSeconds &&
                    (this.networkConnectionInfo == null ?
                            that.networkConnectionInfo == null :
                            this.networkConnectionInfo.equals(that.networkConnectionInfo)) &&
                    (this.experimentIds == null ?
                            that.experimentIds == null :
                            this.experimentIds.equals(that.experimentIds));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long j = this.eventTimeMs;
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003.
        // A long is first folded to an int as (int)(j ^ j >>> 32): eventTimeMs 1 folds to 1, and
        // 1000003 ^ 1 gives 1000002 before the next multiply.
        int i = 1000003 * ((1000003 ^ (int) (j ^ j >>> 32)) * 1000003 ^
                (this.eventCode == null ? 0 : this.eventCode.hashCode()));
        i = (i ^ (this.complianceData == null ? 0 : this.complianceData.hashCode())) * 1000003;
        j = this.eventUptimeMs;
        // Arrays.hashCode gives 0 for a null array, in line with Arrays.equals treating two null
        // arrays as equal.
        i = ((i ^ (int) (j ^ j >>> 32)) * 1000003 ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        i = (i ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        j = this.timezoneOffsetSeconds;
        i = (i ^ (int) (j ^ j >>> 32)) * 1000003;
        NetworkConnectionInfo networkInfo = this.networkConnectionInfo;
        i = (i ^ (networkInfo == null ? 0 : networkInfo.hashCode())) * 1000003;
        ExperimentIds experiments = this.experimentIds;
        // The last field is XORed in without a trailing multiply.
        return i ^ (experiments == null ? 0 : experiments.hashCode());
    }

    @Override
    public String toString() {
        // Each field is turned into text first; String.valueOf writes "null" for a missing object
        // and Arrays.toString does the same for a null array.
        String timeText = String.valueOf(this.eventTimeMs);
        String codeText = String.valueOf(this.eventCode);
        String complianceText = String.valueOf(this.complianceData);
        long uptime = this.eventUptimeMs;
        String extensionText = Arrays.toString(this.sourceExtension);
        String extensionJson = this.sourceExtensionJsonProto3;
        long offset = this.timezoneOffsetSeconds;
        String networkText = String.valueOf(this.networkConnectionInfo);
        String experimentText = String.valueOf(this.experimentIds);
        // Initial capacity sums the variable text lengths plus 197 for the fixed text; the two
        // longs and the JSON string are not counted, so the builder may still grow.
        StringBuilder builder = new StringBuilder(timeText.length() + codeText.length() +
                complianceText.length() + extensionText.length() +
                networkText.length() + experimentText.length() + 197);
        builder.append("LogEvent{eventTimeMs=").append(timeText);
        builder.append(", eventCode=").append(codeText);
        builder.append(", complianceData=").append(complianceText);
        builder.append(", eventUptimeMs=").append(uptime);
        builder.append(", sourceExtension=").append(extensionText);
        builder.append(", sourceExtensionJsonProto3=").append(extensionJson);
        builder.append(", timezoneOffsetSeconds=").append(offset);
        builder.append(", networkConnectionInfo=").append(networkText);
        builder.append(", experimentIds=").append(experimentText);
        builder.append("}");
        return builder.toString();
    }
}
