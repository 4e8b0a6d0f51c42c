/*
 * Suspending Room access to the recent reward searches: insert returns the written row's id,
 * getAll reads every search and deleteAll empties the table.
 */
package unnamed

/**
 * The recent reward searches (table recently_searched_rewards); PrimaryDaoImpl implements it.
 */
interface PrimaryDao {
    /** Adds the search, or refreshes its time when the same text was searched before. */
    suspend fun insert(recentSearch: RecentSearch): Long

    /** Every recent search, newest first. */
    suspend fun getAll(): List<RecentSearch>

    suspend fun deleteAll()
}
