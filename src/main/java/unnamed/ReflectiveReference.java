/*
 * Serializable base for a reference to a named member of an owner class. It holds the receiver,
 * the name, the signature, a top-level flag and a transient reflection slot that is not
 * serialized.
 */
package unnamed;

import java.io.Serializable;

public abstract class ReflectiveReference implements ReflectionTarget, Serializable {
   public transient ReflectionTarget reflected;
   public final Object receiver;
   public final Class ownerClass;
   public final String name;
   public final String signature;
   public final boolean topLevel;

   public ReflectiveReference(Object receiver, Class ownerClass, String name, String signature, boolean topLevel) {
      this.receiver = receiver;
      this.ownerClass = ownerClass;
      this.name = name;
      this.signature = signature;
      this.topLevel = topLevel;
   }

   public ReflectionTarget reflect() {
      ReflectionSupport.factory.getClass();
      return this;
   }

   /**
    * Returns null when there is no owner class. A top-level reference gets a ClassKey for the
    * owner, and any other gets a ClassReference.
    */
   public final KClassBridge createReflector() {
      Class owner = this.ownerClass;
      if (owner == null) {
         return null;
      } else if (this.topLevel) {
         ReflectionSupport.factory.getClass();
         return new ClassKey(owner);
      } else {
         ReflectionSupport.factory.getClass();
         return new ClassReference(owner);
      }
   }
}
