/*
 * Exposes an enum value array as a read-only list through ReadOnlyIndexedList. Lookups use the ordinal
 * instead of scanning: an enum is found only when the array slot at its ordinal holds that same
 * instance.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntries extends ReadOnlyIndexedList implements Serializable {
   public final Enum[] values;

   public EnumEntries(Enum[] values) {
      super(0);
      this.values = values;
   }

   @Override
   public final int count() {
      return this.values.length;
   }

   @Override
   public final boolean contains(Object obj) {
      if (obj instanceof Enum) {
         Enum enum_ = (Enum) obj;
         int ordinal = enum_.ordinal();
         // With values A, B, C, B has ordinal 1 and values[1] is B, so B is contained; another
         // enum's constant with ordinal 1 fails the identity check.
         Enum value = ordinal >= 0 && ordinal < this.values.length ? this.values[ordinal] : null;
         if (value == enum_) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final Object get(int index) {
      Enum[] values = this.values;
      int length = values.length;
      if (index >= 0 && index < length) {
         return values[index];
      }
      // An out-of-range index is passed to Expander.throwIndexError together with the size.
      Expander.throwIndexError("index: ", index, ", size: ", length);
      return null;
   }

   @Override
   public final int indexOf(Object obj) {
      if (!(obj instanceof Enum)) {
         return -1;
      }

      Enum enum_ = (Enum)obj;
      int ordinal = enum_.ordinal();
      Enum value;
      if (ordinal >= 0) {
         Enum[] array = this.values;
         value = ordinal < array.length ? array[ordinal] : null;
      } else {
         value = null;
      }

      return obj == value ? ordinal : -1;
   }

   @Override
   public final int lastIndexOf(Object obj) {
      if (!(obj instanceof Enum)) {
         return -1;
      }

      Enum enum_ = (Enum)obj;
      int ordinal = enum_.ordinal();
      Enum value;
      if (ordinal >= 0) {
         Enum[] array = this.values;
         value = ordinal < array.length ? array[ordinal] : null;
      } else {
         value = null;
      }

      // Each constant sits only at its own ordinal, so this gives the same answer as indexOf.
      return obj == value ? ordinal : -1;
   }
}
