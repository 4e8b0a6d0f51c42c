/*
 * Read-only hash map whose entries sit in one array as alternating key and value. get finds a key
 * through an open-addressed table of entry indices held in a byte, short or int array; a map of
 * one entry is matched directly, and a map with no table finds nothing.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ImmutableHashMap<K, V> extends ImmutableMap<K, V> {
   public static final ImmutableMap<Object, Object> EMPTY;
   /**
    * Each key sits at an even index with its value right after it.
    */
   public final transient Object[] keysAndValues;
   public final transient int size;
   /**
    * Either null or a byte[], short[] or int[] whose length is a power of two; each slot holds the
    * even index of a key, or the all-ones value of its type for an empty slot.
    */
   public final transient Object hashTable;

   @Override
   @NullableDecl
   public final V get(@NullableDecl Object key) {
      Object hashTable = this.hashTable;
      Object[] keysAndValues = this.keysAndValues;
      int size = this.size;
      if (key == null) {
         return null;
      }
      // One entry skips hashing: for keysAndValues {"a", 1}, get("a") returns 1.
      if (size == 1) {
         if (keysAndValues[0].equals(key)) {
            return (V) keysAndValues[1];
         }
         return null;
      }
      if (hashTable == null) {
         return null;
      }
      if (hashTable instanceof byte[]) {
         byte[] table = (byte[]) hashTable;
         // Linear probing starts at the smeared hash masked to the table, steps one slot per
         // mismatch and wraps through the mask, stopping at an empty slot, so a miss needs at
         // least one empty slot to end. Example: length 8 and smeared hash 13 give slot 5; if
         // table[5] holds 4, key 4 is compared and a match returns keysAndValues[5].
         int mask = table.length - 1;
         int h = CommonHelpers.smear(key.hashCode());

         while(true) {
            h &= mask;
            // Masking with 255 reads the byte as unsigned, so indices up to 254 fit and 255 marks
            // an empty slot.
            int index = table[h] & 255;
            if (index == 255) {
               return null;
            }

            if (keysAndValues[index].equals(key)) {
               // index is even, so index ^ 1 equals index + 1, the paired value.
               return (V) keysAndValues[index ^ 1];
            }

            ++h;
         }
      }
      if (hashTable instanceof short[]) {
         short[] table = (short[]) hashTable;
         int mask = table.length - 1;
         int h = CommonHelpers.smear(key.hashCode());

         while(true) {
            h &= mask;
            // Same probe with unsigned 16-bit entries, where 0xffff marks an empty slot.
            int index = table[h] & 0xffff;
            if (index == 0xffff) {
               return null;
            }

            if (keysAndValues[index].equals(key)) {
               return (V) keysAndValues[index ^ 1];
            }

            ++h;
         }
      }
      // Any other table is an int[], where -1 marks an empty slot.
      int[] table = (int[]) hashTable;
      int mask = table.length - 1;
      int h = CommonHelpers.smear(key.hashCode());

      while(true) {
         h &= mask;
         int index = table[h];
         if (index == -1) {
            return null;
         }

         if (keysAndValues[index].equals(key)) {
            return (V) keysAndValues[index ^ 1];
         }

         ++h;
      }
   }

   @Override
   public final int size() {
      return this.size;
   }

   public static IllegalArgumentException duplicateKeyError(Object key, Object value, Object[] keysAndValues, int conflictIndex) {
      String keyText = String.valueOf(key);
      String valueText = String.valueOf(value);
      String otherKeyText = String.valueOf(keysAndValues[conflictIndex]);
      String otherValueText = String.valueOf(keysAndValues[conflictIndex ^ 1]);
      // 39 is the length of the fixed text: 32 for the prefix, 1 for each equals sign and 5 for "
      // and ".
      String message = (new StringBuilder(keyText.length() + 39 + valueText.length() + otherKeyText.length() + otherValueText.length())).append("Multiple entries with same key: ").append(keyText).append("=").append(valueText).append(" and ").append(otherKeyText).append("=").append(otherValueText).toString();
      return new IllegalArgumentException(message);
   }

   static {
      // Shared empty map with no table and size 0, so any get returns null.
      EMPTY = new ImmutableHashMap<>(null, new Object[0], 0);
   }

   public ImmutableHashMap(Object hashTable, Object[] keysAndValues, int size) {
      this.hashTable = hashTable;
      this.keysAndValues = keysAndValues;
      this.size = size;
   }
}
