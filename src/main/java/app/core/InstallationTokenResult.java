/*
 * Immutable value that holds an installation token with its expiration and creation timestamps,
 * and gives it value-based equality, hashing and a text form.
 */
package app.core;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    /**
     * The parameter order (expiration, creation, token) differs from the field order, so callers
     * must pass the timestamps first.
     */
    public InstallationTokenResult(long tokenExpirationTimestamp, long tokenCreationTimestamp, String token) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationTokenResult) {
            InstallationTokenResult installationTokenResult = (InstallationTokenResult) obj;
            // Equal only when the token and both timestamps all match; a null token would make
            // this throw.
            return this.token.equals(installationTokenResult.token) && this.tokenExpirationTimestamp == ((InstallationTokenResult) obj).tokenExpirationTimestamp && this.tokenCreationTimestamp == ((InstallationTokenResult) obj).tokenCreationTimestamp;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.token.hashCode();
        // Each long is folded to an int by XOR-ing its high 32 bits into its low bits, then the
        // fields are mixed in order with the multiplier 1000003.
        return ((((hashCode ^ 1000003) * 1000003) ^ ((int) (this.tokenExpirationTimestamp ^ (this.tokenExpirationTimestamp >>> 32)))) * 1000003) ^ ((int) (this.tokenCreationTimestamp ^ (this.tokenCreationTimestamp >>> 32)));
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InstallationTokenResult{token=").append(this.token)
                .append(", tokenExpirationTimestamp=").append(this.tokenExpirationTimestamp).append(", tokenCreationTimestamp=");
        // Appends the creation timestamp and the closing brace, then returns the finished string.
        return CommonUtils.appendLongAndBuild(this.tokenCreationTimestamp, "}", builder);
    }
}
