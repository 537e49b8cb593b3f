/*
 * A mutable slot that lets a callback read a value set after the callback was made.
 */
package unnamed;

public final class ValueHolder {
    public Object value;
}
