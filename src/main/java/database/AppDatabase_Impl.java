package database;

import java.util.List;

import unnamed.PrimaryDao;
import unnamed.PrimaryDaoImpl;
import unnamed.RecentlyViewedRewardDao;
import unnamed.SecondaryDao;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile PrimaryDao primaryDaoInstance;
    public volatile SecondaryDao secondaryDaoInstance;

    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.callbacks;
    }

    @Override
    public PrimaryDao primaryDao() {
        // Each DAO is created once on first use; the volatile field lets the unlocked path see a
        // fully built instance, and the recheck under the lock prevents two.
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
        // Same lazy single creation as primaryDao, locking on this instance.
        if (this.secondaryDaoInstance != null) {
            return this.secondaryDaoInstance;
        } else {
            synchronized (this) {
                if (this.secondaryDaoInstance == null) {
                    this.secondaryDaoInstance = new RecentlyViewedRewardDao(this);
                }

                return this.secondaryDaoInstance;
            }
        }
    }
}
