package unnamed;

public interface CancellableTask {
    void cancel();

    boolean isCancelled();

    public interface TaskCallback {
        void onFailure(Key key, Exception e, Fetcher<?> data, DataSourceType dataSource);

        void onStart();

        void onSuccess(Key key, Object o, Fetcher<?> data, DataSourceType dataSource, Key key2);
    }
}
