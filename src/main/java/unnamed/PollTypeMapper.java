/*
 * Maps a list of poll items to the Resource of the first item whose type matches the stored poll
 * type.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class PollTypeMapper implements ValueMapper {
    public final PollItem.PollType pollType;

    public PollTypeMapper(PollItem.PollType pollType) {
        this.pollType = pollType;
    }

    @Override
    public Object apply(Object input) {
        List<PollItem> items = (List<PollItem>) input;
        PollItem pollItem;
        Iterator iterator = items.iterator();

        // This linear search stops at the first match; an empty list or no match leaves pollItem
        // null, and a null list throws on iterator().
        while (true) {
            if (iterator.hasNext()) {
                Object element;
                element = iterator.next();
                PollItem it = (PollItem) element;

                if (it.type == this.pollType) {
                    pollItem = (PollItem) element;
                    break;
                }
            } else {
                pollItem = null;
                break;
            }
        }

        Resource<Integer> result;

        if(pollItem != null) {
            Resource<Integer> resource = pollItem.resource;
            if(resource != null) {
                result = resource;
                return result;
            }
        }

        // A missing item and an item with no resource both yield a new UNKNOWN resource with its
        // other two fields null, so the result is never null.
        result = new Resource(Status2.UNKNOWN, null, null);
        return result;
    }

}
