/*
 * Orders two items by their text using the given Collator, so the order follows the collator's
 * rules and not raw character codes; the result is boxed as an Integer.
 */
package unnamed;

import java.text.Collator;

public final class CollatorComparator implements Marker {
   public final byte kind;
   public final Collator collator;

   public CollatorComparator(Collator collator, byte kind) {
      this.kind = kind;
      this.collator = collator;
   }

   public final Object compare(Object first, Object second) {
      ItemKey left = (ItemKey)first;
      ItemKey right = (ItemKey)second;
      switch(this.kind) {
      default:
         return Integer.valueOf(this.collator.compare(left.text, right.text));
      }
   }
}
