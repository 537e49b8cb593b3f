/*
 * Names Int.plus as a two-argument function reference in the shared PLUS instance, with int.class
 * as owner and "plus(I)I" as signature.
 */
package unnamed;

public final class IntPlusFunction extends FunctionReference implements BinaryOperation {
   public static final IntPlusFunction PLUS = new IntPlusFunction(2, int.class, "plus", "plus(I)I");

   public IntPlusFunction(int arity, Class owner, String name, String signature) {
      super(arity, owner, name, signature);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      return Integer.valueOf(((Number)first).intValue() + ((Number)second).intValue());
   }
}
