/*
 * A single-method interface, so a lambda can receive each QueryToken.
 */
package unnamed;

import java.util.List;

/**
 * Takes the mention queries of a MentionsEditText (Spyglass's QueryTokenReceiver); answers the
 * names of the suggestion buckets it will fill.
 */
public interface QueryTokenReceiver {
    List<String> onQueryReceived(QueryToken queryToken);
}
