/*
 * A function of two arguments, the two-argument entry in ClassReference's table of function types.
 */
package unnamed;

public interface BinaryOperation {
    Object invoke(Object first, Object second);
}
