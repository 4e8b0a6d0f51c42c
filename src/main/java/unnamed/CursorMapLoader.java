/*
 * Loads a table's rows into a map, reading column 0 as the key and column 1 as the value, and
 * returns an immutable empty map for a null cursor or zero rows.
 */
package unnamed;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CursorMapLoader implements ValueProvider {
    public final CursorSource source;

    public CursorMapLoader(CursorSource cursorSource) {
        this.source = cursorSource;
    }

    @Override
    public final Object get() {
        CursorSource cursorSource = this.source;
        Cursor cursor = cursorSource.database.query(cursorSource.table, CursorSource.PROJECTION, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // With load factor 1.0 the HashMap holds count entries without resizing; a repeated
            // key keeps the value of the last row read.
            Map arrayMap = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (cursor.moveToNext()) {
                arrayMap.put(cursor.getString(0), cursor.getString(1));
            }
            return arrayMap;
        } finally {
            cursor.close();
        }
    }
}
