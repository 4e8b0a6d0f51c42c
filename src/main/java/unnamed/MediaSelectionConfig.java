/*
 * A mutable set of options for a media picker, kept in one shared instance. The helper methods
 * derive the picker's mode from mediaEnabled, mediaTypes, disabled and the count fields.
 */
package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class MediaSelectionConfig {

    public boolean showCamera;
    public boolean multiSelect;
    public int minCount;
    public int maxCount;
    public int imageCount;
    public int videoCount;
    public boolean mediaEnabled;
    public boolean disabled;
    public boolean enabled;
    public Set<MimeType> mediaTypes;
    public int selectedCount;
    public List<ProviderFactory> items;
    public ThumbnailCallback thumbnailCallback;
    public boolean crop;
    public boolean freeCrop;
    public float aspectRatio;
    public int width;
    public int height;
    public MediaLoader mediaLoader;
    public boolean compress;
    public Compressor compressor;
    public UploadTarget localUploadTarget;
    public int quality;

    private MediaSelectionConfig() {

    }

    public static final class Defaults {
        /**
         * The holder class creates the instance on first access to Defaults. Its fields are
         * public, so a change is seen by every user of it.
         */
        public static final MediaSelectionConfig instance = new MediaSelectionConfig();
    }

    public boolean isGifOnly() {
        // True only when mediaTypes is exactly the set {GIF}. A set holding both GIF and PNG fails
        // this test but passes isImageOnly.
        return mediaEnabled && EnumSet.of(MimeType.GIF).equals(mediaTypes);
    }

    /**
     * containsAll means an empty mediaTypes counts as image-only here, and also as video-only
     * below.
     */
    public boolean isImageOnly() {
        return mediaEnabled && EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP,
                MimeType.WEBP).containsAll(mediaTypes);
    }

    public boolean isVideoOnly() {
        return mediaEnabled && EnumSet.of(MimeType.MPEG, MimeType.MP4, MimeType.QUICKTIME,
                MimeType.THREEGPP, MimeType.THREEGPP2, MimeType.MKV, MimeType.WEBM, MimeType.TS,
                MimeType.AVI).containsAll(mediaTypes);
    }

    public boolean isSingleSelection() {
        // Because && binds tighter than ||, this reads imageCount == 1 || (videoCount == 1 &&
        // selectedCount == 1). For example, imageCount 1 counts as single selection even when
        // selectedCount is 3.
        return !disabled && (imageCount == 1 || videoCount == 1 && selectedCount == 1);
    }
}
