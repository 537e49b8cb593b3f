/*
 * What SplitIterator splits: the input text, the delimiter characters and the piece limit, where
 * a limit of 0 or less means no limit.
 */
package unnamed;

public final class SplitInput {
   public final CharSequence input;
   public final char[] delimiters;
   public final int limit;

   public SplitInput(CharSequence input, char[] delimiters, int limit) {
      this.input = input;
      this.delimiters = delimiters;
      this.limit = limit;
   }
}
