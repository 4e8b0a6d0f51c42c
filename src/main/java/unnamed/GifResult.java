/*
 * Gson fills media from the result's "media" array. Nothing else in the result is mapped.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One GIF of a Tenor page, with its renditions.
 */
public final class GifResult {
    @SerializedName("media")
    public List<GifItem> media;
}
