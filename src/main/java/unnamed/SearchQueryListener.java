/*
 * Filters a fixed list of search items as the user types and hands the matches to the fragment,
 * then refreshes its adapter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchableFragment fragment;
    public final List items;


    public SearchQueryListener(SearchableFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets the SearchView carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Both sides are lower-cased, so matching ignores case; an empty query matches every item,
        // and matches keep their original order.
        String userInput = s.toLowerCase();
        List newList = new ArrayList();

        for (int i = 0; i < this.items.size(); i++) {
            if (((SearchItem) this.items.get(i)).text.toLowerCase().contains(userInput)) {
                newList.add(this.items.get(i));
            }
        }

        this.fragment.updateList(newList);
        this.fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
