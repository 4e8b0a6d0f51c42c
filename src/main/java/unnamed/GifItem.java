/*
 * Gson maps the JSON key tinygif onto this field. The entry's other renditions are not read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One media entry of a Tenor GIF. tinygif is the small rendition the GIF grid shows.
 */
public final class GifItem {
    @SerializedName("tinygif")
    public TinygifImage tinygif;
}
