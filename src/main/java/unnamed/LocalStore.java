/*
 * Declares a media store keyed by a mediaId string. It covers existence, deletion and cache
 * checks, reading a CachedRecord, and saving or updating record, media, timestamp and flag data.
 * Implementations supply all the behaviour.
 */
package unnamed;

public interface LocalStore {

    boolean hasEntry(String mediaId);

    CachedRecord getRecord(String mediaId);

    void saveRecord(String mediaId, int userId, String fileName, int fileSize, long timeStamp, long lastUpdated, boolean isFavorite, int cacheType, String localPath, String encryptedPath);

    void saveMedia(String mediaId, String fileName, String filePath, String mediaType, String guid, int cacheType, String encryptedPath);

    void updateTimestamp(String mediaId, String totalEntries, long entryCountBytes);

    void updateFlag(String mediaId, String entryCode, String filePath, boolean isEncrypted);

    boolean isDeleted(String mediaId);

    boolean isCached(String mediaId);
}
