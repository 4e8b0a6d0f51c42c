package database;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import unnamed.BaseDatabase;
import unnamed.CopyingOpenHelper;
import unnamed.DatabaseConfig;
import unnamed.DatabaseOpenCallback;
import unnamed.MultiInstanceClient;
import unnamed.OpenHelper;
import unnamed.PrimaryDao;
import unnamed.RewardsDatabaseCallback;
import unnamed.SecondaryDao;
import unnamed.SerialTransactionExecutor;
import unnamed.ServiceFactory;
import unnamed.TableChangeTracker;
import unnamed.TaskExecutors;

public abstract class AppDatabase extends BaseDatabase {

    public abstract PrimaryDao primaryDao();
    public abstract SecondaryDao secondaryDao();

    public static final Companion companion = new Companion();
    public static volatile AppDatabase instance;

    public static final class Companion {

        /**
         * Double-checked locking: the volatile field publishes the built instance, and the second
         * read under the lock prevents building twice.
         */
        public final AppDatabase getInstance(Context context) {
            AppDatabase db = AppDatabase.instance;
            if (db == null) {
                synchronized (this) {
                    db = AppDatabase.instance;
                    if (db == null) {
                        db = AppDatabase.instance = AppDatabase.companion.buildDatabase(context);
                    }
                }
            }
            return db;
        }

        public final AppDatabase buildDatabase(Context context) {
            BaseDatabase.JournalMode accessLocks;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Write-ahead logging unless no ActivityManager is available or, from KitKat on, the
            // device reports low RAM.
            if (activityManager != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? !activityManager.isLowRamDevice() : true)) {
                accessLocks = BaseDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                accessLocks = BaseDatabase.JournalMode.TRUNCATE;
            }
            DatabaseConfig config = new DatabaseConfig(context, "rewards", new ServiceFactory(), new BaseDatabase.Migrations(), null, false, accessLocks, TaskExecutors.ioExecutor, TaskExecutors.ioExecutor, false, false, true, null, null, null);
            String canonicalName = AppDatabase.class.getCanonicalName();
            String packageName = AppDatabase.class.getPackage().getName();
            // Strips the package and joins nested names with underscores: "database.AppDatabase"
            // becomes "AppDatabase", then "AppDatabase_Impl", looked up as
            // "database.AppDatabase_Impl".
            String str = !packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName;
            String sb2 = str.replace('.', '_') + "_Impl";
            Object newInstance;
            try {
                // Needs an accessible no-argument constructor; each reflection failure becomes a
                // RuntimeException.
                newInstance = Class.forName(packageName.isEmpty() ? sb2 : packageName + '.' + sb2).newInstance();
            } catch (ClassNotFoundException ignored) {
                throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + sb2 + " does not exist");
            } catch (IllegalAccessException ignored) {
                throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
            } catch (InstantiationException ignored) {
                throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
            }
            BaseDatabase database = (BaseDatabase) newInstance;
            // Throws ClassCastException if the loaded class is not AppDatabase_Impl.
            AppDatabase_Impl impl = (AppDatabase_Impl) database;
            DatabaseOpenCallback openCallback = new DatabaseOpenCallback(config, new RewardsDatabaseCallback(impl, 1), "87e5ae814ccf9246a6dcabbea9dc4f2f",
                    "5fe8c69dc1e3b13d8fc7fd36fa849edd");
            Context configContext = config.context;
            String configName = config.name;
            // Checked before the open helper configuration is built from it.
            if (configContext == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            OpenHelper.Config helperConfig = new OpenHelper.Config(configContext, configName, openCallback);
            OpenHelper openHelper = config.openHelperFactory.create(helperConfig);
            database.openHelper = openHelper;
            if (openHelper instanceof CopyingOpenHelper) {
                ((CopyingOpenHelper) openHelper).config = config;
            }
            boolean walEnabled = config.journalMode == BaseDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            // The same flag drives the open helper and the database field, so both agree on the
            // journal mode.
            database.openHelper.setWriteAheadLoggingEnabled(walEnabled);
            database.callbacks = config.callbacks;
            database.queryExecutor = config.queryExecutor;
            database.transactionExecutor = new SerialTransactionExecutor(config.transactionExecutor);
            database.allowMainThreadQueries = config.allowMainThreadQueries;
            database.writeAheadLoggingEnabled = walEnabled;
            if (config.multiInstanceInvalidation) {
                TableChangeTracker tracker = database.invalidationTracker;
                // Created only for its constructor's effects; the reference is not kept.
                new MultiInstanceClient(config.context, config.name, tracker, tracker.database.queryExecutor);
            }
            return (AppDatabase) database;
        }

        public Companion() {

        }
    }
}
