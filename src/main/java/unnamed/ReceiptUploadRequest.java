/*
 * Immutable Parcelable request holding ten required strings and an optional list of
 * UploadPdfDocumentModel items, with value-style equals, hashCode and toString over all eleven
 * fields. writeToParcel writes the strings in declaration order, then a 1 or 0 presence flag and,
 * when the list is present, its count followed by each item. Companion.createFromParcel reads that
 * same sequence back and calls the full constructor, so writer and reader must stay in step. The
 * no-argument constructor gives empty strings and no items.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReceiptUploadRequest implements Parcelable {
   public final String dependent;
   public final String benefitCategory;
   public final String benefitType;
   public final String description;
   public final String receiptNumber;
   public final String dateOfReceipt;
   public final String amount;
   public final String imagePath;
   public final String imageURI;
   public final String remark;
   /**
    * The only field that may be null. The presence flag keeps null and an empty list distinct
    * through parceling.
    */
   public final List<UploadPdfDocumentModel> documentItems;
   /**
    * Parcel readers find the creator through this static CREATOR field, as the Parcelable contract
    * requires.
    */
   public static final Parcelable.Creator CREATOR = new ReceiptUploadRequest.Companion();

   @Override
   public String toString() {
      // Fields appear in declaration order, each preceded by its name and separated by commas, and
      // a null documentItems prints as null.
      StringBuilder builder = new StringBuilder();
      builder = builder.append("PruReceiptUploadRequestModel(dependent=");
      builder = builder.append(this.dependent).append(", benefitCategory=");
      builder = builder.append(this.benefitCategory).append(", benefitType=");
      builder = builder.append(this.benefitType).append(", description=");
      builder = builder.append(this.description).append(", receiptNumber=");
      builder = builder.append(this.receiptNumber).append(", dateOfReceipt=");
      builder = builder.append(this.dateOfReceipt).append(", amount=");
      builder = builder.append(this.amount).append(", imagePath=");
      builder = builder.append(this.imagePath).append(", imageURI=");
      builder = builder.append(this.imageURI).append(", remark=");
      builder = builder.append(this.remark).append(", documentItems=");
      return builder.append(this.documentItems).append(")").toString();
   }

   @Override
   public int hashCode() {
      // A 31-multiplier fold over the eleven fields in declaration order, where null counts as 0
      // and int overflow wraps. For example, if every field but remark contributed 0 and remark
      // hashed to 5, the result is 5 * 31 = 155, because one more multiplication follows remark
      // before documentItems is added.
      String value = this.dependent;
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.benefitCategory;
      int sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.benefitType;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.description;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.receiptNumber;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.dateOfReceipt;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.amount;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.imagePath;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.imageURI;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      value = this.remark;
      sum = (value != null ? value.hashCode() : 0) + result;
      result = sum * 31;
      List<UploadPdfDocumentModel> items = this.documentItems;
      sum = (items != null ? items.hashCode() : 0) + result;
      return sum;
   }

   @Override
   public boolean equals(Object other) {
      // Identity returns true at once. Otherwise other must be a ReceiptUploadRequest whose eleven
      // fields all match through Intrinsics.areEqual, which treats two nulls as equal.
      if (this != other) {
         if (other instanceof ReceiptUploadRequest) {
            ReceiptUploadRequest request = (ReceiptUploadRequest)other;
            if (Intrinsics.areEqual(this.dependent, request.dependent) && Intrinsics.areEqual(this.benefitCategory, request.benefitCategory) && Intrinsics.areEqual(this.benefitType, request.benefitType) && Intrinsics.areEqual(this.description, request.description) && Intrinsics.areEqual(this.receiptNumber, request.receiptNumber) && Intrinsics.areEqual(this.dateOfReceipt, request.dateOfReceipt) && Intrinsics.areEqual(this.amount, request.amount) && Intrinsics.areEqual(this.imagePath, request.imagePath) && Intrinsics.areEqual(this.imageURI, request.imageURI) && Intrinsics.areEqual(this.remark, request.remark) && Intrinsics.areEqual(this.documentItems, request.documentItems)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * The string arguments are checked in parameter order, so the first null one is the one
    * reported. documentItems may be null and is stored as passed.
    */
   public ReceiptUploadRequest(String dependent, String benefitCategory, String benefitType, String description, String receiptNumber, String dateOfReceipt, String amount, String imagePath, String imageURI, String remark, List<UploadPdfDocumentModel> documentItems) {
      if (dependent == null) {
         Intrinsics.checkNotNullParameter(null, "dependent");
         throw null;
      }
      if (benefitCategory == null) {
         Intrinsics.checkNotNullParameter(null, "benefitCategory");
         throw null;
      }
      if (benefitType == null) {
         Intrinsics.checkNotNullParameter(null, "benefitType");
         throw null;
      }
      if (description == null) {
         Intrinsics.checkNotNullParameter(null, "description");
         throw null;
      }
      if (receiptNumber == null) {
         Intrinsics.checkNotNullParameter(null, "receiptNumber");
         throw null;
      }
      if (dateOfReceipt == null) {
         Intrinsics.checkNotNullParameter(null, "dateOfReceipt");
         throw null;
      }
      if (amount == null) {
         Intrinsics.checkNotNullParameter(null, "amount");
         throw null;
      }
      if (imagePath == null) {
         Intrinsics.checkNotNullParameter(null, "imagePath");
         throw null;
      }
      if (imageURI == null) {
         Intrinsics.checkNotNullParameter(null, "imageURI");
         throw null;
      }
      if (remark == null) {
         Intrinsics.checkNotNullParameter(null, "remark");
         throw null;
      }
      this.dependent = dependent;
      this.benefitCategory = benefitCategory;
      this.benefitType = benefitType;
      this.description = description;
      this.receiptNumber = receiptNumber;
      this.dateOfReceipt = dateOfReceipt;
      this.amount = amount;
      this.imagePath = imagePath;
      this.imageURI = imageURI;
      this.remark = remark;
      this.documentItems = documentItems;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      if (parcel == null) {
         Intrinsics.checkNotNullParameter(null, "parcel");
         throw null;
      }
      // This write order must match the readString order in Companion.createFromParcel; swapping
      // two lines would silently swap field values on read.
      parcel.writeString(this.dependent);
      parcel.writeString(this.benefitCategory);
      parcel.writeString(this.benefitType);
      parcel.writeString(this.description);
      parcel.writeString(this.receiptNumber);
      parcel.writeString(this.dateOfReceipt);
      parcel.writeString(this.amount);
      parcel.writeString(this.imagePath);
      parcel.writeString(this.imageURI);
      parcel.writeString(this.remark);
      List<UploadPdfDocumentModel> items = this.documentItems;
      // For two items, the data after the strings is 1, 2 and then both items, each written by its
      // own writeToParcel with flags 0. A null list writes only the 0 flag.
      if (items != null) {
         parcel.writeInt(1);
         parcel.writeInt(items.size());
         Iterator<UploadPdfDocumentModel> iterator = items.iterator();

         while(iterator.hasNext()) {
            UploadPdfDocumentModel item = iterator.next();
            item.writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

   }

   /**
    * Defaults every string to empty and documentItems to null, which passes the non-null checks.
    */
   public ReceiptUploadRequest() {
      this("", "", "", "", "", "", "", "", "", "", null);
   }

   public static final class Companion implements Parcelable.Creator {
      @Override
      public final Object[] newArray(int size) {
         // Returns a ReceiptUploadRequest array so callers that need a typed array get the right
         // element type.
         return new ReceiptUploadRequest[size];
      }

      @Override
      public final Object createFromParcel(Parcel parcel) {
         if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
         }
         // readString can return null, and then the constructor's checks throw. A parcel written
         // by writeToParcel holds only non-null strings, because the constructor refused nulls.
         String dependent = parcel.readString();
         String benefitCategory = parcel.readString();
         String benefitType = parcel.readString();
         String description = parcel.readString();
         String receiptNumber = parcel.readString();
         String dateOfReceipt = parcel.readString();
         String amount = parcel.readString();
         String imagePath = parcel.readString();
         String imageURI = parcel.readString();
         String remark = parcel.readString();
         ArrayList<UploadPdfDocumentModel> documentItems;
         // The presence flag chooses between null and a list, and any non-zero flag means a count
         // follows.
         if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            // The list is pre-sized to the count read, so a count of 0 yields an empty list rather
            // than null.
            documentItems = new ArrayList<>(size);
            int remaining = size;

            // Counts down from size, reading one item per pass through
            // UploadPdfDocumentModel.CREATOR. With size 3 it reads exactly three items and leaves
            // the parcel positioned just after them.
            while(remaining != 0) {
               documentItems.add((UploadPdfDocumentModel) UploadPdfDocumentModel.CREATOR.createFromParcel(parcel));
               --remaining;
            }
         } else {
            documentItems = null;
         }

         return new ReceiptUploadRequest(dependent, benefitCategory, benefitType, description, receiptNumber, dateOfReceipt, amount, imagePath, imageURI, remark, documentItems);
      }
   }
}
