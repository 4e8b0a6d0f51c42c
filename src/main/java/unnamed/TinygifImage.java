/*
 * Gson-mapped holder for a single url, read from the JSON key url, with equals, hashCode and
 * toString based only on that field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TinygifImage {
   @SerializedName("url")
   public String url;

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TinygifImage) {
            TinygifImage image = (TinygifImage)other;
            if (Intrinsics.areEqual(this.url, image.url)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String value = this.url;
      // A null url hashes to 0, consistent with equals treating two null urls as equal.
      int result = value != null ? value.hashCode() : 0;
      return result;
   }

   @Override
   public String toString() {
      return StringUtils2.appendTail(StringUtils2.newBuilder("Tinygif(url="), this.url, ")");
   }
}
