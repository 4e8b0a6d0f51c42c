/*
 * Immutable Parcelable holding three ints and a boolean. writeToParcel writes clapCount,
 * commentsCount, id and then hasClapped as 1 or 0. DimensionsCreator reads them back in the same
 * order, so the two sides must change together. A null parcel on either side ends in a
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class DimensionsParcel implements Parcelable {
   public final int clapCount;
   public final int commentsCount;
   public final int id;
   public final boolean hasClapped;
   public static final Parcelable.Creator CREATOR = new DimensionsParcel.DimensionsCreator();

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      if (parcel == null) {
         Intrinsics.checkNotNullParameter(null, "parcel");
         throw null;
      }
      parcel.writeInt(this.clapCount);
      parcel.writeInt(this.commentsCount);
      parcel.writeInt(this.id);
      parcel.writeInt(this.hasClapped ? 1 : 0);
   }

   /**
    * Arguments map by position: width to clapCount, height to commentsCount, depth to id and
    * enabled to hasClapped.
    */
   public DimensionsParcel(int width, int height, int depth, boolean enabled) {
      this.clapCount = width;
      this.commentsCount = height;
      this.id = depth;
      this.hasClapped = enabled;
   }

   public static final class DimensionsCreator implements Parcelable.Creator {
      @Override
      public final Object[] newArray(int size) {
         return new DimensionsParcel[size];
      }

      @Override
      public final Object createFromParcel(Parcel parcel) {
         if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
         }
         int width = parcel.readInt();
         int height = parcel.readInt();
         int depth = parcel.readInt();
         // Any non-zero int reads back as true, which matches the 1 written for true.
         boolean enabled = parcel.readInt() != 0;
         return new DimensionsParcel(width, height, depth, enabled);
      }
   }
}
