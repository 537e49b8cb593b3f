/*
 * A function of 4 arguments; ClassReference lists it in its table of function types by arity.
 */
package unnamed;

public interface Function4 {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
