/*
 * Value holder for a past search query and the time it was created. It rejects a null query and
 * compares instances by both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RecentSearch {

    public final long createdTime;
    public final String searchQuery;

    public RecentSearch(String searchQuery, long createdTime) {
        if (searchQuery == null) {
            // Kotlin's parameter check throws for the null query, so the throw after it is only a
            // fallback.
            Intrinsics.checkNotNullParameter(null, "searchQuery");
            throw null;
        }
        this.searchQuery = searchQuery;
        this.createdTime = createdTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecentSearch) {
                RecentSearch other2 = (RecentSearch) other;
                if (Intrinsics.areEqual(this.searchQuery, other2.searchQuery) && this.createdTime == other2.createdTime) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String searchQuery = this.searchQuery;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves, as Long.hashCode
        // does. For example, time 1 adds 1 to queryHash * 31. The null branch cannot run, since
        // the constructor rejects a null query.
        return ((searchQuery != null ? searchQuery.hashCode() : 0) * 31)
                + ((int) (this.createdTime ^ (this.createdTime >>> 32)));
    }

    @Override
    public String toString() {
        return "RecentlySearchedRewards(searchQuery=" + this.searchQuery
                + ", createdTime=" + this.createdTime + ")";
    }
}
