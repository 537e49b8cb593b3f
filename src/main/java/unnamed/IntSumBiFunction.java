/*
 * Adds two boxed numbers as ints and returns the sum as a boxed Integer.
 */
package unnamed;

import java.util.function.BiFunction;

public final class IntSumBiFunction implements BiFunction {
    public final byte variant;

    public IntSumBiFunction(byte b) {
        this.variant = b;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Both variants compute the same sum of the two intValue() results, and overflow wraps as
        // in int addition. An argument that is not a Number throws ClassCastException.
        switch (this.variant) {
            case 0: {
                IntPlusFunction plus = IntPlusFunction.PLUS;
                int intValue = ((Number) obj).intValue();
                return Integer.valueOf(((Number) obj2).intValue() + intValue);
            }
            default: {
                IntPlusFunction accumulator = IntPlusFunction.PLUS;
                int intValue = ((Number) obj).intValue();
                return Integer.valueOf(((Number) obj2).intValue() + intValue);
            }
        }
    }
}
