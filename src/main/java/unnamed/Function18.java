/*
 * A function of 18 arguments; ClassReference lists it in its table of function types by arity.
 */
package unnamed;

public interface Function18 {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18);
}
