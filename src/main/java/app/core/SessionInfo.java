/*
 * Value object holding one session's identifiers, index, event timestamp, collection status and
 * Firebase installation data. Equality and hashing are field by field, so instances can serve as
 * map keys or be compared for change.
 */
package app.core;

public final class SessionInfo {
	
    public final String sessionId;
    public final String firstSessionId;
    public final int    sessionIndex;
    public final long   eventTimestampUs;
    public final CollectionStatus dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
	
    public SessionInfo(final String sessionId,
                        final String firstSessionId,
                       final int    sessionIndex,
                       final long   eventTimestampUs,
                       final CollectionStatus dataCollectionStatus,
                       final String firebaseInstallationId,
                       final String firebaseAuthenticationToken) {
     // Only these three strings are null-checked. firebaseInstallationId may be null, and
     // dataCollectionStatus is not checked here.
     Checks.checkNotNull("sessionId", sessionId);
        Checks.checkNotNull("firstSessionId", firstSessionId);
        Checks.checkNotNull("firebaseAuthenticationToken", firebaseAuthenticationToken);
        this.sessionId         = sessionId;
        this.firstSessionId                = firstSessionId;
        this.sessionIndex                   = sessionIndex;
        this.eventTimestampUs              = eventTimestampUs;
        this.dataCollectionStatus             = dataCollectionStatus;
        this.firebaseInstallationId            = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }
	
    public String toString() {
        // Lists every field in declaration order, including the authentication token.
        return "SessionInfo(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex + ", eventTimestampUs=" + eventTimestampUs + ", dataCollectionStatus=" + dataCollectionStatus + ", firebaseInstallationId=" + firebaseInstallationId + ", firebaseAuthenticationToken=" + firebaseAuthenticationToken + ')';
    }
	
    public int hashCode() {
        // A 31-multiplier hash over the fields in declaration order. The long timestamp is folded
        // by XORing its high and low 32 bits, which gives the same value as Long.hashCode.
        int n = ((((((((sessionId.hashCode() * 31) + firstSessionId.hashCode()) * 31) + sessionIndex) * 31) + (((int) eventTimestampUs) ^ ((int) (eventTimestampUs >>> 32)))) * 31) + dataCollectionStatus.hashCode()) * 31;
        final String s = firebaseInstallationId;
        // The installation id is the only field hashed with a null guard; when null it contributes
        // 0 before the final multiply and the token hash.
        return ((n + ((s == null) ? 0 : s.hashCode())) * 31) + firebaseAuthenticationToken.hashCode();
    }
	
    /**
     * Compares the same seven fields that hashCode uses, so equal objects also have equal hashes.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Since the class is final, instanceof here accepts SessionInfo instances only.
        if (!(o instanceof SessionInfo)) {
            return false;
        }
        final SessionInfo sessionInfo = (SessionInfo)o;
        if (!Checks.areEqual(sessionId, sessionInfo.sessionId)) {
            return false;
        }
        if (!Checks.areEqual(firstSessionId, sessionInfo.firstSessionId)) {
            return false;
        }
        // Primitive fields are compared directly, and object fields go through Checks.areEqual.
        if (sessionIndex != sessionInfo.sessionIndex) {
            return false;
        }
        if (eventTimestampUs != sessionInfo.eventTimestampUs) {
            return false;
        }
        if (!Checks.areEqual(dataCollectionStatus, sessionInfo.dataCollectionStatus)) {
            return false;
        }
        if (!Checks.areEqual(firebaseInstallationId, sessionInfo.firebaseInstallationId)) {
            return false;
        }
        if (!Checks.areEqual(firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken)) {
            return false;
        }
        return true;
    }
}
