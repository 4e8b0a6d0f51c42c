/*
 * A callback interface through which the feed hands its whole filter state to the host in one
 * call, or asks it to start a new appreciation.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What the recognition feed asks of its host (MainActivity): the filter screen with the current
 * filters, and a new appreciation.
 */
public interface AppreciateFeedListener {
    void openFeedFilter(P2PUserStrengthsResponse strengthList, OrgListResponse organizationList, String filterSlug,
                        int tabPosition, String organizationPk, ArrayList<FilterModel> strengthsAndOrgs, String feedRange,
                        int feedRangePosition, String feedType, String startDate, String endDate);

    void openNewAppreciation();
}
