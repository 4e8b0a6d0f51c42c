/*
 * Builds one process-wide Room database named "rewards" on first use and exposes its two DAOs.
 * getInstance passes the call to Companion, which uses double-checked locking on the volatile
 * instance field so that concurrent first callers build the database once. buildDatabase picks a
 * journal mode from the device's memory class and assembles a DatabaseConfiguration. It then loads
 * the generated subclass by reflection from this class's name and calls init, which creates the
 * open helper before the database is returned.
 */
package database;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import unnamed.PrimaryDao;
import unnamed.SecondaryDao;
import unnamed.ServiceFactory;

public abstract class AppDatabase extends RoomDatabase {

    public abstract PrimaryDao primaryDao();
    public abstract SecondaryDao secondaryDao();

    public static final Companion companion = new Companion();
    /**
     * Volatile so that a thread reading it outside the lock sees a database another thread has
     * fully built.
     */
    public static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        return companion.getInstance(context);
    }

    public static final class Companion {

        public final AppDatabase getInstance(Context context) {
            // The first read takes no lock, so callers pay nothing once the database exists.
            AppDatabase db = AppDatabase.instance;
            if (db == null) {
                synchronized (this) {
                    // Re-read under the lock, because another thread may have built the database
                    // while this one waited.
                    db = AppDatabase.instance;
                    if (db == null) {
                        db = AppDatabase.instance = AppDatabase.companion.buildDatabase(context);
                    }
                }
            }
            return db;
        }

        public final AppDatabase buildDatabase(Context context) {
            RoomDatabase.JournalMode accessLocks;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Write-ahead logging is chosen when an activity manager exists and the device is not
            // low-RAM. Below KitKat the low-RAM check is unavailable, so the device counts as not
            // low-RAM. A null manager falls through to TRUNCATE.
            if (activityManager != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? !activityManager.isLowRamDevice() : true)) {
                accessLocks = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                accessLocks = RoomDatabase.JournalMode.TRUNCATE;
            }
            DatabaseConfiguration config = new DatabaseConfiguration(context, "rewards", new ServiceFactory(), new RoomDatabase.MigrationContainer(), null, false, accessLocks, ArchTaskExecutor.getIOThreadExecutor(), ArchTaskExecutor.getIOThreadExecutor(), false, false, true, null, null, null);
            String canonicalName = AppDatabase.class.getCanonicalName();
            String packageName = AppDatabase.class.getPackage().getName();
            // For canonical name "database.AppDatabase" and package "database", the substring
            // starts after "database." and gives "AppDatabase". Dots left over from nested classes
            // become underscores, so the class loaded is "database.AppDatabase_Impl".
            String str = !packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName;
            String sb2 = str.replace('.', '_') + "_Impl";
            Object newInstance;
            try {
                // Each reflective failure is rethrown as an unchecked RuntimeException, so
                // getInstance declares no checked exceptions.
                newInstance = Class.forName(packageName.isEmpty() ? sb2 : packageName + '.' + sb2).newInstance();
            } catch (ClassNotFoundException ignored) {
                throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + sb2 + " does not exist");
            } catch (IllegalAccessException ignored) {
                throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
            } catch (InstantiationException ignored) {
                throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
            }
            RoomDatabase database = (RoomDatabase) newInstance;
            AppDatabase_Impl impl = (AppDatabase_Impl) database;
            Context configContext = config.context;
            // A configuration without a context is rejected before init runs.
            if (configContext == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            // Room opens the helper AppDatabase_Impl.createOpenHelper makes and sets the journal
            // mode, executors and callbacks from the configuration.
            database.init(config);
            return (AppDatabase) database;
        }

        public Companion() {

        }
    }
}
