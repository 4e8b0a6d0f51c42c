package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class DimensionsParcel implements Parcelable {
   public final int width;
   public final int height;
   public final int depth;
   public final boolean enabled;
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
      parcel.writeInt(this.width);
      parcel.writeInt(this.height);
      parcel.writeInt(this.depth);
      parcel.writeInt(this.enabled ? 1 : 0);
   }

   public DimensionsParcel(int width, int height, int depth, boolean enabled) {
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.enabled = enabled;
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
         boolean enabled = parcel.readInt() != 0;
         return new DimensionsParcel(width, height, depth, enabled);
      }
   }
}
