/*
 * Declares the single callback through which the filter screen returns every chosen filter at
 * once. The implementing activity receives the models with their ticks, the feed tab, the range,
 * the feed type and the custom dates in one call.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The activity that hosts AppreciationFilterFragment: it gets the chosen filters when they are
 * applied (the strength and organisation models with their ticks, the feed tab, the ticked
 * strengths and organisations, the range and its position, the feed type and the custom dates).
 */
public interface AppreciationFilterHost {
    void onFiltersApplied(P2PUserStrengthsResponse strengthList, OrgListResponse organizationList, int tabPosition,
                          ArrayList<FilterModel> strengthsAndOrgs, String feedRange, int feedRangePosition,
                          String feedType, String startDate, String endDate);
}
