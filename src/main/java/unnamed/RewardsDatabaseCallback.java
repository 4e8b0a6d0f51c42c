/*
 * A Room open-helper delegate for the app database, which has two tables: recently viewed rewards
 * and recently searched queries. createAllTables builds both tables, their indexes and Room's
 * master table holding the schema identity hash. onValidateSchema compares each table's live
 * schema against the expected columns and indexes and reports the first mismatch. dropAllTables
 * removes both tables and then tells registered callbacks about a destructive migration. onCreate
 * and onOpen pass their events to the same callback list.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import database.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class RewardsDatabaseCallback extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    /**
     * The int goes to the Delegate superclass as the schema version.
     */
    public RewardsDatabaseCallback(AppDatabase_Impl database, int i) {
        super(i);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // With reward_pk as the primary key, the table holds at most one row per reward. IF NOT
        // EXISTS lets this run on a database that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recently_viewed_rewards` (`reward_pk` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`reward_pk`))");
        SupportSQLiteDatabase frameworkDb = db;
        frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_viewed_rewards_reward_pk` ON `recently_viewed_rewards` (`reward_pk`)");
        // search_query is the primary key, so each query text is stored at most once.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `recently_searched_rewards` (`search_query` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`search_query`))");
        frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_searched_rewards_search_query` ON `recently_searched_rewards` (`search_query`)");
        // The master table stores this schema's identity hash in one fixed row, and INSERT OR
        // REPLACE overwrites that row instead of adding another.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87e5ae814ccf9246a6dcabbea9dc4f2f')");
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap hashMap = new HashMap(4);
        // The arguments are the column name, its SQL type, NOT NULL, and its position in the
        // primary key (1 for the key column, 0 for the rest), followed by a null default and a
        // final int.
        hashMap.put("reward_pk", new TableInfo.Column("reward_pk", "INTEGER", true, 1, null, 1));
        hashMap.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        // The empty set stands for the table's foreign keys, of which there are none. The second
        // set holds the one expected non-unique index.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableInfo.Index("index_recently_viewed_rewards_reward_pk", false, Arrays.asList("reward_pk")));
        TableInfo expected = new TableInfo("recently_viewed_rewards", hashMap, hashSet, hashSet2);
        // TableInfo.read loads the table's actual columns, keys and indexes from the open
        // database, and equals compares them with the expected description.
        TableInfo found = TableInfo.read(db, "recently_viewed_rewards");
        if (!expected.equals(found)) {
            // Validation stops at the first table that differs, so the second table is not
            // checked. The message prints both descriptions side by side.
            return new RoomOpenHelper.ValidationResult(false, "recently_viewed_rewards(database.entity.RecentlyViewedRewards).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("search_query", new TableInfo.Column("search_query", "TEXT", true, 1, null, 1));
        hashMap2.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(1);
        hashSet4.add(new TableInfo.Index("index_recently_searched_rewards_search_query", false, Arrays.asList("search_query")));
        TableInfo expected2 = new TableInfo("recently_searched_rewards", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(db, "recently_searched_rewards");
        // Validation passes only when both tables match.
        if (expected2.equals(found2)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "recently_searched_rewards(database.entity.RecentlySearchedRewards).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two app tables are dropped; the master table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `recently_viewed_rewards`");
        db.execSQL("DROP TABLE IF EXISTS `recently_searched_rewards`");
        // A null callback list is skipped. Otherwise each callback is notified in list order after
        // both tables are gone.
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database object is told first, and then each registered callback in list order.
        database.onOpened(db);
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }
}
