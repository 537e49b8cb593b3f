/*
 * Splits the input of a SplitInput at its delimiter characters one piece at a time, and yields
 * each piece as an IntRangeValue of indices rather than a substring. hasNext and next share a
 * three-value state: -1 means no piece is computed yet, 1 means range holds the next piece, and 0
 * means done. computeNext therefore runs once per piece, however often hasNext is called. With a
 * positive limit, the limit-th piece takes the rest of the text unsplit, and remove is
 * unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator, Marker {
   public int state = -1;
   public final SplitInput input;

   /**
    * Incremented only when limit is positive, because of the short-circuit in computeNext, once
    * per piece.
    */
   public int matchCount;
   /**
    * Marks where the current piece begins.
    */
   public int start;
   /**
    * Marks where the delimiter search resumes; it is set to -1 once the last piece has been
    * produced.
    */
   public int nextStart;
   public IntRangeValue range;

   public SplitIterator(SplitInput input) {
      this.input = input;
      this.nextStart = this.start = UtilsKt.coerceInInt(0, 0, input.input.length());
   }

   @Override
   public boolean hasNext() {
      if (state == -1) {
         computeNext();
      }
      if (state == 1) {
         return true;
      }
      return false;
   }

   @Override
   public Object next() {
      if (this.state == -1) {
         this.computeNext();
      }

      if (this.state == 0) {
         throw new NoSuchElementException();
      } else {
         IntRangeValue result = this.range;
         // range is cleared and state is reset, so the following hasNext or next computes a fresh
         // piece.
         this.range = null;
         this.state = -1;
         return result;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final void computeNext() {
      CharSequence text = this.input.input;
      if (this.nextStart < 0) {
         this.state = 0;
         this.range = null;
         return;
      }

      int limit = this.input.limit;
      // Take "a<TAB>b<TAB>c" with a tab delimiter and limit 6. The calls find tabs at 1 and 3,
      // then find none, so the third piece runs from 4 to 4, and a fourth call sees nextStart -1
      // and ends. With limit 2, the second call already takes 2 to 4 as the final piece.
      if (limit > 0 && ++this.matchCount >= limit || this.nextStart > text.length()) {
         // Last piece: everything from the current start to the end.
         Object empty = IntRangeValue.EMPTY;
         this.range = new IntRangeValue(start, text.length() - 1, 1);
         this.nextStart = -1;
      } else {
         char[] delimiters = this.input.delimiters;
         int found = this.nextStart;
         search: {
            // A single delimiter on a String uses String.indexOf, which gives -1 when none
            // follows. Otherwise each character is tested against every delimiter with
            // charsEqualIgnoreCase.
            if (delimiters.length == 1 && text instanceof String) {
               int length = delimiters.length;
               if (length == 0) {
                  throw new NoSuchElementException("Array is empty.");
               }
               if (length != 1) {
                  throw new IllegalArgumentException("Array has more than one element.");
               }
               found = ((String)text).indexOf(delimiters[0], found);
            } else {
               if (found < 0) {
                  found = 0;
               }
               int last = text.length() - 1;
               if (found <= last) {
                  while(true) {
                     char ch = text.charAt(found);
                     for (char delimiter : delimiters) {
                        if (UtilsKt.charsEqualIgnoreCase(delimiter, ch, false)) {
                           break search;
                        }
                     }

                     if (found == last) {
                        break;
                     }

                     ++found;
                  }
               }

               // Reached when the scan ends without a hit, including when the search start lies
               // past the last index.
               found = -1;
            }
         }

         Pair match = null;
         if (found >= 0) {
            match = new Pair(found, 1);
         }

         if (match == null) {
            Object empty = IntRangeValue.EMPTY;
            this.range = new IntRangeValue(start, text.length() - 1, 1);
            this.nextStart = -1;
         } else {
            int matchIndex = ((Number)match.first).intValue();
            int matchLength = ((Number)match.second).intValue();
            this.range = UtilsKt.untilIntRange(start, matchIndex);
            // The next piece starts right after the one-character delimiter.
            this.start = matchIndex + matchLength;
            // An empty match must still move the search forward.
            this.nextStart = this.start + (matchLength == 0 ? 1 : 0);
         }
      }

      state = 1;
   }
}
