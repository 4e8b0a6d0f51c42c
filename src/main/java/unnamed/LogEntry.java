/*
 * Carries one string of log text as event data, with equality, hashing and printing all based on
 * that string alone.
 */
package unnamed;

public final class LogEntry extends SessionReport.Session.Event.EventData {
    public final String content;

    public LogEntry(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof LogEntry) {
            SessionReport.Session.Event.EventData that = (SessionReport.Session.Event.EventData) o;
            // Two entries are equal when their content strings match under String.equals.
            return content.equals(((LogEntry) that).content);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is (1 * 1000003) XOR content.hashCode(), so entries that are equal always hash
        // alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= content.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Log{" + "content=" + content + "}";
    }
}
