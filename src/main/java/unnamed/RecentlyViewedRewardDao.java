/*
 * Provides Room data access for the recently_viewed_rewards table as suspending calls. An insert
 * goes through an adapter whose INSERT OR REPLACE statement replaces any row it conflicts with,
 * and runs inside an explicit transaction. A read returns at most five rows, newest created_at
 * first. Both paths hand a Callable to CoroutinesRoom.execute with the caller's continuation. The
 * caller suspends there and resumes with the Callable's result, or with the exception it threw.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class RecentlyViewedRewardDao implements SecondaryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<RecentRewardEntity> __insertionAdapter;

    public RecentlyViewedRewardDao(RoomDatabase db) {

        this.__db = db;
        this.__insertionAdapter = new EntityInsertionAdapter<RecentRewardEntity>(this.__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recently_viewed_rewards` (`reward_pk`,`created_at`,`name`,`image_url`) VALUES (?,?,?,?)";

            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentRewardEntity entity) {
                // Placeholder indexes are 1-based and follow the column list: reward_pk,
                // created_at, name, image_url. The int key is widened to long for binding.
                statement.bindLong(1, (long) entity.rewardPk);
                statement.bindLong(2, entity.createdAt);
                // The name and image URL are nullable, so an absent value is bound explicitly as
                // SQL NULL rather than passed to bindString.
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }

                if (entity.imageUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.imageUrl);
                }

            }
        };
        new AtomicBoolean(false);
    }


    @Override
    public Object insert(RecentRewardEntity item, Continuation<? super Long> continuation) {
        // The true flag tells Room this work is transactional, so execute handles it on its
        // transaction path.
        return CoroutinesRoom.execute(this.__db, true, (Callable) (new Callable<Long>() {

            @Override
            public Long call() {
                return this.insertItem();
            }

            public Long insertItem() {
                // endTransaction runs in the finally block. If the insert throws,
                // setTransactionSuccessful is skipped, and ending the transaction then rolls the
                // write back.
                RecentlyViewedRewardDao.this.__db.beginTransaction();

                Long rowId;
                try {
                    // Returns the SQLite row id of the inserted row. When a conflicting row was
                    // replaced, this is the id of the new row.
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
    public Object getRecent(Continuation<? super List<RecentRewardEntity>> continuation) {
        // The query has zero bind arguments. The statement comes from Room's pool and must be
        // released after reading, which the finally block below does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recently_viewed_rewards ORDER BY created_at DESC limit 5", 0);
        // The false flag runs this as a plain read, with no transaction around it.
        return CoroutinesRoom.execute(this.__db, false, (Callable) (new Callable<List<RecentRewardEntity>>() {
            @Override
            public List<RecentRewardEntity> call() {
                return this.readRows();
            }

            public List<RecentRewardEntity> readRows() {
                Cursor cursor = DBUtil.query(RecentlyViewedRewardDao.this.__db, statement, false, null);

                ArrayList result;
                try {
                    // Column indexes are looked up by name once, so the column order of SELECT *
                    // does not matter. A missing column throws before any row is read.
                    int pkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward_pk");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    // Capacity is preset to the cursor's row count, which the LIMIT caps at 5.
                    ArrayList rows = new ArrayList(cursor.getCount());

                    while (true) {
                        if (!cursor.moveToNext()) {
                            result = rows;
                            break;
                        }

                        // name and image_url come back null for NULL cells; reward_pk is read as
                        // an int and created_at as a long.
                        RecentRewardEntity reward = new RecentRewardEntity(cursor.getInt(pkIndex), cursor.getLong(createdAtIndex), cursor.getString(nameIndex), cursor.getString(imageUrlIndex));


                        rows.add(reward);
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if mapping a row
                    // throws, so neither leaks.
                    cursor.close();
                    statement.release();

                }

                return result;
            }
        }), continuation);
    }
}
