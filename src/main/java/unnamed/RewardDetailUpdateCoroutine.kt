/*
 * Passes the activity's current reward pk, name and image URL to addToRecentlyViewedRewards.
 */
package unnamed

import activity.rewardz.RewardDetailActivity

suspend fun RewardDetailUpdateCoroutine(pkts:RewardDetailActivity){
    val pkValue = pkts.pkValue
    val rewardNameValue = pkts.rewardNameValue
    val displayImageUrl = pkts.displayImageUrl
    pkts.addToRecentlyViewedRewards(pkValue, rewardNameValue, displayImageUrl)
}
