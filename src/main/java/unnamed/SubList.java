/*
 * A read-only view of a window of a parent immutable list. Indexes are checked against this view's
 * size and shifted by offset before reaching the parent, which also supplies the backing array.
 */
package unnamed;

import java.util.List;

public final class SubList extends BaseImmutableList {
   public final transient int offset;
   public final transient int size;
   // the list this sublist is a view into
   public final BaseImmutableList parent;

   public SubList(BaseImmutableList parent, int offset, int size) {
      this.parent = parent;
      this.offset = offset;
      this.size = size;
   }

   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, this.size);
      // e.g. with offset 3 and size 4, get(1) reads parent index 4, while get(4) throws.
      return this.parent.get(index + this.offset);
   }

   public final List subList(int fromIndex, int toIndex) {
      return this.subListRange(fromIndex, toIndex);
   }

   public final Object[] getBackingArray() {
      return this.parent.getBackingArray();
   }

   public final int size() {
      return this.size;
   }

   public final int getEndIndex() {
      // Positions are absolute in the backing array: a parent starting at 2 with offset 3 and size
      // 4 gives first index 5 and end index 9.
      return this.parent.getFirstIndex() + this.offset + this.size;
   }

   public final int getFirstIndex() {
      return this.parent.getFirstIndex() + this.offset;
   }

   public final boolean isPartialView() {
      return true;
   }

   public final BaseImmutableList subListRange(int fromIndex, int toIndex) {
      IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size);
      BaseImmutableList list = this.parent;
      int start = this.offset;
      return (BaseImmutableList)list.subList(fromIndex + start, toIndex + start);
   }
}
