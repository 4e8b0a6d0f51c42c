/*
 * Holds a GIF url that Gson maps from the JSON key url, with equality based on that url alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GifModel {
    @SerializedName("url")
    public String url;


    public boolean equals(Object other) {
        return (this == other) || ((other instanceof GifModel) && Intrinsics.areEqual(this.url, ((GifModel) other).url));
    }


    public int hashCode() {
        String url = this.url;
        // A null url hashes to 0, which matches equals treating two null urls as equal.
        return url != null ? url.hashCode() : 0;
    }


    public String toString() {
        return "Gif(url=" + this.url + ")";
    }
}
