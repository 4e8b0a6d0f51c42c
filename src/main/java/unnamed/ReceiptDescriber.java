/*
 * Contract that turns a QueryToken into a list of description strings.
 */
package unnamed;

import java.util.List;

public interface ReceiptDescriber {
	List<String> describe(QueryToken query);

}
