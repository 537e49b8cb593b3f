/*
 * A function of 3 arguments; ClassReference lists it in its table of function types by arity.
 */
package unnamed;

public interface Function3 {
    Object invoke(Object p1, Object p2, Object p3);
}
