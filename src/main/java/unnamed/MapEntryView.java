/*
 * A Map.Entry view onto one slot of an BuildableMap, reading and writing the map's key and value
 * arrays at a fixed index. Every access first compares the map's modCount with the value captured
 * at creation, so the view throws once that count has moved on. setValue writes through to the
 * map. Equality, hashing and text follow the usual Map.Entry forms.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry, Marker {
   public final BuildableMap map;
   public final int index;
   public final int expectedModCount;

    public MapEntryView(BuildableMap map, int index) {
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

   public final void checkModCount() {
      if (this.map.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
      }
   }

   @Override
   public Object getKey() {
      this.checkModCount();
      return this.map.keys[this.index];
   }

   @Override
   public Object getValue() {
      this.checkModCount();
      Object[] values = this.map.values;
      return values[this.index];
   }

   @Override
   public Object setValue(Object newValue) {
      this.checkModCount();
      BuildableMap owner = this.map;
      owner.ensureWritable();
      Object[] values = owner.values;
      // The values array is created lazily, sized like the keys array.
      if (values == null) {
         int length = owner.keys.length;
         if (length < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
         }
         values = new Object[length];
         owner.values = values;
      }
      // The old value is returned, and it is null if the array was just created.
      Object previous = values[this.index];
      values[this.index] = newValue;
      return previous;
   }

   @Override
   public int hashCode() {
      Object key = this.getKey();
      // The hash is the key hash XOR the value hash, with 0 for null, as Map.Entry specifies, so
      // it matches any other entry with an equal key and value.
      int keyHash = key != null ? key.hashCode() : 0;
      Object value = this.getValue();
      return keyHash ^ (value != null ? value.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Any Map.Entry with an equal key and value counts as equal, whatever its class.
      if (other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         if (UtilsKt.areEqual(entry.getKey(), this.getKey()) && UtilsKt.areEqual(entry.getValue(), this.getValue())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public String toString() {
      // Gives key=value, for example "a=1".
      StringBuilder builder = new StringBuilder();
      builder.append(this.getKey());
      builder.append('=');
      builder.append(this.getValue());
      return builder.toString();
   }
}
