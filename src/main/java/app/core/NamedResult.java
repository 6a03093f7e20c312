/*
 * Immutable result. Its constructor stores the String key parameter in value and the ResultValue
 * value parameter in key.
 */
package app.core;

public final class NamedResult extends BaseResult {
    public final String value;
    public final app.core.ResultValue key;
    public final String label;

    public NamedResult(String key, ResultValue value, String label) {
        this.value = key;
        this.key = value;
        this.label = label;
    }
}
