/*
 * Log entry that carries only its text. Equality, hashing and string form all depend on content
 * alone. A message whose content is "hi" prints as "Log{content=hi}", and content must be non-null
 * for equals and hashCode to work.
 */
package app.core;

public final class LogMessage extends BaseLog {

    public final String content;

    public LogMessage(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (!(other instanceof BaseLog)) {
            return false;
        } else {
            String content = this.content;
            LogMessage log = (LogMessage) other;
            if (!content.equals(log.content)) {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Log{content=");
        builder.append(this.content);
        builder.append("}");
        return builder.toString();
    }
}
