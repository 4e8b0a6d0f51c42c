package unnamed;

import database.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates and checks the two recent-rewards tables plus the room_master_table identity row.
 */
public class RewardsDatabaseCallback extends OpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public RewardsDatabaseCallback(AppDatabase_Impl database, int i) {
        super(i);
        this.database = database;
    }

    @Override
    public void createTables(SqlDatabase db) {
        ((FrameworkDatabase) db).sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recently_viewed_rewards` (`reward_pk` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`reward_pk`))");
        // Every statement uses IF NOT EXISTS, so running this on an existing database adds only
        // missing objects.
        FrameworkDatabase frameworkDb = (FrameworkDatabase) db;
        frameworkDb.sqLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_viewed_rewards_reward_pk` ON `recently_viewed_rewards` (`reward_pk`)");
        frameworkDb.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recently_searched_rewards` (`search_query` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`search_query`))");
        frameworkDb.sqLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_searched_rewards_search_query` ON `recently_searched_rewards` (`search_query`)");
        frameworkDb.sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on id 42 keeps a single identity row; validation elsewhere compares it
        // with the hash in this code, so any schema edit must change both together.
        frameworkDb.sqLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87e5ae814ccf9246a6dcabbea9dc4f2f')");
    }

    /**
     * Compares each table's actual columns and indexes with those declared here and stops at the
     * first mismatch.
     */
    @Override
    public OpenHelper.ValidationResult validateSchema(SqlDatabase db) {
        HashMap hashMap = new HashMap(4);
        // The fourth argument is the primary key position: 1 for reward_pk, 0 for columns not in
        // the key.
        hashMap.put("reward_pk", new TableSchema.Column("reward_pk", "INTEGER", true, 1, null, 1));
        hashMap.put("created_at", new TableSchema.Column("created_at", "INTEGER", true, 0, null, 1));
        hashMap.put("name", new TableSchema.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("image_url", new TableSchema.Column("image_url", "TEXT", true, 0, null, 1));
        // No foreign keys are expected on either table, so these sets are empty.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableSchema.Index("index_recently_viewed_rewards_reward_pk", false, Arrays.asList("reward_pk")));
        TableSchema expected = new TableSchema("recently_viewed_rewards", hashMap, hashSet, hashSet2);
        TableSchema found = TableSchema.read(db, "recently_viewed_rewards");
        // The mismatch message prints both schemas so the differing column or index shows up in
        // the error.
        if (!expected.equals(found)) {
            return new OpenHelper.ValidationResult(false, "recently_viewed_rewards(database.entity.RecentlyViewedRewards).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("search_query", new TableSchema.Column("search_query", "TEXT", true, 1, null, 1));
        hashMap2.put("created_at", new TableSchema.Column("created_at", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(1);
        hashSet4.add(new TableSchema.Index("index_recently_searched_rewards_search_query", false, Arrays.asList("search_query")));
        TableSchema expected2 = new TableSchema("recently_searched_rewards", hashMap2, hashSet3, hashSet4);
        TableSchema found2 = TableSchema.read(db, "recently_searched_rewards");
        // Success is reported only after both tables match.
        if (expected2.equals(found2)) {
            return new OpenHelper.ValidationResult(true, null);
        }
        return new OpenHelper.ValidationResult(false, "recently_searched_rewards(database.entity.RecentlySearchedRewards).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
    }
}
