/*
 * Wraps a Class so it can serve as a key. equals and hashCode come from the wrapped class, so two
 * keys for one class are interchangeable; a null class throws NullPointerException.
 */
package unnamed;

public final class ClassKey implements KClassBridge {
   public final Class type;

   public ClassKey(Class type) {
      type.getClass();
      this.type = type;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ClassKey && UtilsKt.areEqual(this.type, ((ClassKey)other).type);
   }

   @Override
   public final int hashCode() {
      return this.type.hashCode();
   }

   @Override
   public final String toString() {
      return this.type + " (Kotlin reflection is not available)";
   }
}
