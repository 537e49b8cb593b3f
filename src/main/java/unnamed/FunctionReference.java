/*
 * A reference to a function of the given arity, bound to a receiver or to UnitValue.INSTANCE
 * when it has none.
 */
package unnamed;

public abstract class FunctionReference extends ReflectiveReference {
    public final int arity;

    public FunctionReference(int arity, Class owner, String name, String signature) {
        this(arity, UnitValue.INSTANCE, owner, name, signature);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, false);
        this.arity = arity;
    }
}
