package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for the recently viewed rewards table; queries run through the coroutine executor
 * off the caller's thread.
 */
public final class RecentlyViewedRewardDao implements RecentlyViewedRewards {
    public final Database __db;
    public final InsertionAdapter<RecentlyViewedReward> __insertionAdapter;

    public RecentlyViewedRewardDao(Database db) {

        this.__db = db;
        this.__insertionAdapter = new InsertionAdapter<RecentlyViewedReward>(this.__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes viewing the same reward again overwrite its row, refreshing
                // created_at instead of adding a duplicate.
                return "INSERT OR REPLACE INTO `recently_viewed_rewards` (`reward_pk`,`created_at`,`name`,`image_url`) VALUES (?,?,?,?)";

            }

            @Override
            public void bind(BoundStatement statement, RecentlyViewedReward entity) {
                // Bind indexes are 1-based and follow the column order in the query above.
                statement.program.bindLong(1, (long) entity.rewardPk);
                statement.program.bindLong(2, entity.createdAt);
                // Name and image url are optional and stored as SQL NULL when absent.
                if (entity.name == null) {
                    statement.program.bindNull(3);
                } else {
                    statement.program.bindString(3, entity.name);
                }

                if (entity.imageUrl == null) {
                    statement.program.bindNull(4);
                } else {
                    statement.program.bindString(4, entity.imageUrl);
                }

            }
        };
        new AtomicBoolean(false);
    }


    @Override
    public Object insert(RecentlyViewedReward item, Continuation<? super Long> continuation) {
        return RoomCoroutines.execute(this.__db, true, (Callable) (new Callable<Long>() {

            @Override
            public Long call() {
                return this.insertItem();
            }

            public Long insertItem() {
                // The insert runs in its own transaction; endTransaction in finally rolls back if
                // the insert threw before setTransactionSuccessful.
                RecentlyViewedRewardDao.this.__db.beginTransaction();

                Long rowId;
                try {
                    rowId = RecentlyViewedRewardDao.this.__insertionAdapter.insertAndReturnId(item);
                    RecentlyViewedRewardDao.this.__db.setTransactionSuccessful();
                } finally {
                    RecentlyViewedRewardDao.this.__db.endTransaction();
                }

                return rowId;
            }
        }), continuation);
    }

    @Override
    public Object getRecent(Continuation<? super List<RecentlyViewedReward>> continuation) {
        // Newest first, capped at five rows; an empty table yields an empty list.
        final SqlQuery statement = SqlQuery.acquire("SELECT * FROM recently_viewed_rewards ORDER BY created_at DESC limit 5", 0);
        return RoomCoroutines.execute(this.__db, false, (Callable) (new Callable<List<RecentlyViewedReward>>() {
            @Override
            public List<RecentlyViewedReward> call() {
                return this.readRows();
            }

            public List<RecentlyViewedReward> readRows() {
                Cursor cursor = DbQueries.query(RecentlyViewedRewardDao.this.__db, statement, false, null);

                ArrayList result;
                try {
                    // Column lookups throw if the schema lacks any of these names.
                    int pkIndex = CompatUtils.getColumnIndexOrThrow(cursor, "reward_pk");
                    int createdAtIndex = CompatUtils.getColumnIndexOrThrow(cursor, "created_at");
                    int nameIndex = CompatUtils.getColumnIndexOrThrow(cursor, "name");
                    int imageUrlIndex = CompatUtils.getColumnIndexOrThrow(cursor, "image_url");
                    ArrayList rows = new ArrayList(cursor.getCount());

                    while (true) {
                        if (!cursor.moveToNext()) {
                            result = rows;
                            break;
                        }

                        RecentlyViewedReward reward = new RecentlyViewedReward(cursor.getInt(pkIndex), cursor.getLong(createdAtIndex), cursor.getString(nameIndex), cursor.getString(imageUrlIndex));


                        rows.add(reward);
                    }
                } finally {
                    cursor.close();
                    statement.release();

                }

                return result;
            }
        }), continuation);
    }
}
