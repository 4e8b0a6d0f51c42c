/*
 * Concrete Room database that creates the SQLite open helper through the configuration's factory,
 * with open callbacks routed to RewardsDatabaseCallback. It registers two tables with the
 * invalidation tracker and empties both in a single transaction. Each DAO is created lazily, once
 * per database instance. onOpened stores the opened connection and starts table tracking on it.
 */
package database;

import java.util.List;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.PrimaryDao;
import unnamed.PrimaryDaoImpl;
import unnamed.RecentlyViewedRewardDao;
import unnamed.RewardsDatabaseCallback;
import unnamed.SecondaryDao;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile PrimaryDao primaryDaoInstance;
    public volatile SecondaryDao secondaryDaoInstance;

    /**
     * Lets classes outside Room's hierarchy read the protected mCallbacks list of a given
     * instance.
     */
    public static List<? extends androidx.room.RoomDatabase.Callback> getCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings are the identity hash and the legacy hash that RoomOpenHelper checks
        // against the schema record stored in the database file when it opens.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RewardsDatabaseCallback(this, 1), "87e5ae814ccf9246a6dcabbea9dc4f2f",
                "5fe8c69dc1e3b13d8fc7fd36fa849edd");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the real tables, or observers of those tables receive no change
        // notifications.
        return new InvalidationTracker(this, "recently_viewed_rewards", "recently_searched_rewards");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction. If either throws before setTransactionSuccessful,
        // endTransaction in the finally block rolls both back.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `recently_viewed_rewards`");
            db.execSQL("DELETE FROM `recently_searched_rewards`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** The open database becomes this one's, and the invalidation tracker watches it. */
    public void onOpened(SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is initialised on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public PrimaryDao primaryDao() {
        // The volatile read needs no lock once the DAO exists. The re-check inside the lock on
        // this database lets racing callers share one PrimaryDaoImpl.
        if (this.primaryDaoInstance != null) {
            return this.primaryDaoInstance;
        } else {
            synchronized (this) {
                if (this.primaryDaoInstance == null) {
                    this.primaryDaoInstance = new PrimaryDaoImpl(this);
                }

                return this.primaryDaoInstance;
            }
        }
    }

    @Override
    public SecondaryDao secondaryDao() {
        if (this.secondaryDaoInstance != null) {
            return this.secondaryDaoInstance;
        } else {
            synchronized (this) {
                if (this.secondaryDaoInstance == null) {
                    // The SecondaryDao is backed by RecentlyViewedRewardDao and guarded by the
                    // same monitor as primaryDao.
                    this.secondaryDaoInstance = new RecentlyViewedRewardDao(this);
                }

                return this.secondaryDaoInstance;
            }
        }
    }
}
