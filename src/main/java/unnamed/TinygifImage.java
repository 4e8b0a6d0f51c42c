package unnamed;

public final class TinygifImage {
   @JsonKey("url")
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
      int result = value != null ? value.hashCode() : 0;
      return result;
   }

   @Override
   public String toString() {
      return StringUtil.finishWithString(StringUtil.startBuilder("Tinygif(url="), this.url, ")");
   }
}
