/*
 * A function of 5 arguments; ClassReference lists it in its table of function types by arity.
 */
package unnamed;

public interface Function5 {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
