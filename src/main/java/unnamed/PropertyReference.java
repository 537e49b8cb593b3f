/*
 * Base class for references to SettingsStore properties, fixed to a unit receiver and identified
 * by name and signature. Equality and hashing use the reflector, name and signature. asReflection
 * computes a ReflectionTarget on first use and caches it in the inherited reflected field.
 */
package unnamed;

public abstract class PropertyReference extends ReflectiveReference implements ExtendedMarker {

    public PropertyReference(String name, String signature) {
        // The owner class and receiver are the same for every subclass, so the name and signature
        // tell references apart.
        super(UnitValue.INSTANCE, SettingsStore.class, name, signature, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof PropertyReference) {
            PropertyReference other = (PropertyReference)obj;
            return this.createReflector().equals(other.createReflector())
                    && this.name.equals(other.name)
                    && this.signature.equals(other.signature)
                    && UtilsKt.areEqual(this.receiver, other.receiver);
        } else {
            // Any other ExtendedMarker is asked whether it equals this reference's ReflectionTarget, so
            // that object's own equals decides.
            return obj instanceof ExtendedMarker ? obj.equals(this.asReflection()) : false;
        }
    }
    public final ReflectionTarget asReflection() {
        // reflectSelf is final and false, so the result always comes from the cached reflected
        // value, computed on the first call.
        if (this.reflectSelf) {
            return this;
        } else {
            ReflectionTarget reflected = this.reflected;
            if (reflected == null) {
                reflected = this.reflect();
                this.reflected = reflected;
            }
            return reflected;
        }
    }
    @Override
    public final int hashCode() {
        // The receiver is left out of the hash. This still agrees with equals, because equal
        // references share reflector, name and signature.
        return (this.createReflector().hashCode() * 31 + this.name.hashCode()) * 31 + this.signature.hashCode();
    }
    @Override
    public final String toString() {
        ReflectionTarget reflected = this.asReflection();
        if (reflected != this) {
            return reflected.toString();
        } else {
            return "property " + this.name + " (Kotlin reflection is not available)";
        }
    }
    public final boolean reflectSelf = false;
}
