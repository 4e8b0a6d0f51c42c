package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Opens the database through the framework's SQLiteOpenHelper with the given configuration.
 */
public final class ServiceFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(final SupportSQLiteOpenHelper.Configuration createBuilder) {
        return new FrameworkSQLiteOpenHelperFactory().create(createBuilder);
    }
}
