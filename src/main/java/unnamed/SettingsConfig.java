/*
 * Holds request headers as lists of Header values per name and flattens them into one comma-joined
 * string per name. The builder's static defaults read the http.agent system property and replace
 * unprintable characters. When anything is left, it becomes a single User-Agent header. getValues
 * builds the flattened map once, using double-checked locking on a volatile cache, and returns
 * that same read-only map on every later call. Equality and hashing depend only on the header
 * lists.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettingsConfig implements SettingsProvider {
    /**
     * Volatile, so a thread that sees a non-null map also sees it fully built.
     */
    public volatile Map<String, String> cachedHeaders;
    public final Map<String, List<Header>> headers;

    public static final class SettingsConfigBuilder {
        public static final String defaultUserAgent;
        public static final Map<String, List<Header>> DEFAULT_HEADERS;
        /**
         * Starts as the shared read-only defaults.
         */
        public Map<String, List<Header>> headers = DEFAULT_HEADERS;

        static {
            String property = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(property)) {
                int length = property.length();
                StringBuilder stringBuilder = new StringBuilder(property.length());
                for (int i = 0; i < length; i++) {
                    char charAt = property.charAt(i);
                    // control characters other than tab and non-ASCII characters are replaced
                    if ((charAt > '\u001f' || charAt == '\t') && charAt < '\u007f') {
                        stringBuilder.append(charAt);
                    } else {
                        stringBuilder.append('?');
                    }
                }
                property = stringBuilder.toString();
            }
            defaultUserAgent = property;
            Map hashMap = new HashMap(2);
            // A missing or empty agent leaves the defaults with no entries.
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                hashMap.put("User-Agent", Collections.singletonList(new StringHeader(defaultUserAgent)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(hashMap);
        }

    }

    public static final class StringHeader implements Header {
        public final String value;

        public StringHeader(String str) {
            this.value = str;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof StringHeader) {
                return this.value.equals(((StringHeader) obj).value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("StringHeaderFactory{value='");
            stringBuilder.append(this.value);
            stringBuilder.append('\'');
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    public SettingsConfig(Map<String, List<Header>> map) {
        // The caller's map is wrapped rather than copied. Changes made through the caller's
        // reference show up until getValues has cached its result.
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override
    public Map<String, String> getValues() {
        // The first check skips the lock once the map exists. The second check, under the lock,
        // keeps two threads that both saw null from building it twice.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    public final Map<String, String> buildHeaders() {
        Map hashMap = new HashMap();
        for (Map.Entry entry : this.headers.entrySet()) {
            List list = (List) entry.getValue();
            StringBuilder stringBuilder = new StringBuilder();
            int size = list.size();
            // Empty values are skipped, so ["a", "", "b"] gives "a,b".
            for (int i = 0; i < size; i++) {
                String value = ((Header) list.get(i)).getValue();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value);
                    if (i != list.size() - 1) {
                        stringBuilder.append(',');
                    }
                }
            }
            String stringBuilder2 = stringBuilder.toString();
            // A name whose values are all empty is left out of the result.
            if (!TextUtils.isEmpty(stringBuilder2)) {
                hashMap.put(entry.getKey(), stringBuilder2);
            }
        }
        return hashMap;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SettingsConfig) {
            return this.headers.equals(((SettingsConfig) obj).headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LazyHeaders{headers=");
        stringBuilder.append(this.headers);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
