package unnamed

/**
 * The recently viewed rewards (table recently_viewed_rewards); RecentlyViewedRewardDao implements it.
 */
interface SecondaryDao {
    /** Adds the reward, or refreshes its row when it was viewed before. */
    suspend fun insert(item: RecentRewardEntity): Long

    /** The five most recently viewed rewards, newest first. */
    suspend fun getRecent(): List<RecentRewardEntity>
}
