/*
 * An immutable value for one mention query. An explicitChar of char 0 means no explicit character,
 * which is what the one-argument constructor sets.
 */
package unnamed;

/**
 * A mention query taken from the text being typed (Spyglass's QueryToken): the word at the cursor,
 * and the explicit character it starts with ("@"), if any.
 */
public class QueryToken {
    private final String tokenString;
    private final char explicitChar;

    public QueryToken(String tokenString) {
        this(tokenString, (char) 0);
    }

    public QueryToken(String tokenString, char explicitChar) {
        this.tokenString = tokenString;
        this.explicitChar = explicitChar;
    }

    public String getTokenString() {
        return tokenString;
    }

    /** The word without its explicit character ("@ann" gives "ann"). */
    public String getKeywords() {
        // An explicit token must be at least one character long, because substring(1) throws on an
        // empty string.
        return explicitChar != 0 ? tokenString.substring(1) : tokenString;
    }

    public char getExplicitChar() {
        return explicitChar;
    }

    public boolean isExplicit() {
        return explicitChar != 0;
    }
}
