/*
 * Implements PrimaryDao over Room. In Java each suspend method takes a Continuation and hands a
 * Callable to CoroutinesRoom.execute, which runs it off the caller's thread and resumes the
 * coroutine with the result. Writes run in an explicit transaction. The insert adapter and the
 * delete statement are built once in the constructor and reused on every call.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the recent searches table, in the form of RecentlyViewedRewardDao; queries run
 * through the coroutine executor off the caller's thread.
 */
public final class PrimaryDaoImpl implements PrimaryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<RecentSearch> __insertionAdapter;
    public final SharedSQLiteStatement __deleteAll;

    public PrimaryDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapter = new EntityInsertionAdapter<RecentSearch>(db) {
            @Override
            public String createQuery() {
                // The query text is the key, so searching it again only refreshes created_at.
                return "INSERT OR REPLACE INTO `recently_searched_rewards` (`search_query`,`created_at`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearch entity) {
                // Indexes start at 1 and follow the INSERT's column order; bindString needs a
                // non-null searchQuery.
                statement.bindString(1, entity.searchQuery);
                statement.bindLong(2, entity.createdTime);
            }
        };
        this.__deleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recently_searched_rewards";
            }
        };
    }

    @Override
    public Object insert(RecentSearch recentSearch, Continuation<? super Long> continuation) {
        // true marks the work as transactional, so Room runs it on its transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    long rowId = __insertionAdapter.insertAndReturnId(recentSearch);
                    // Without this call, the endTransaction in finally rolls the insert back,
                    // which is also what happens when the insert throws.
                    __db.setTransactionSuccessful();
                    return rowId;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<RecentSearch>> continuation) {
        // The query has no bind arguments, hence 0; the pooled statement is released in the
        // finally below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recently_searched_rewards ORDER BY created_at DESC", 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<RecentSearch>>() {
            @Override
            public List<RecentSearch> call() {
                Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Columns are found by name once, before the loop, so SELECT * works whatever
                    // the table's column order; a missing column throws.
                    int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_query");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    // An empty table gives an empty list, never null.
                    List<RecentSearch> rows = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rows.add(new RecentSearch(cursor.getString(queryIndex), cursor.getLong(createdAtIndex)));
                    }
                    return rows;
                } finally {
                    // The cursor is closed and the statement released even when reading throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction and handed back in
                // finally, so later deleteAll calls can reuse it.
                SupportSQLiteStatement statement = __deleteAll.acquire();
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteAll.release(statement);
                }
            }
        }, continuation);
    }
}
