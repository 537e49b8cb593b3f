/*
 * A property reference whose refresh refuses synthetic Java properties and otherwise passes the
 * call on to its reflection target.
 */
package unnamed;

public final class SyntheticPropertyReference extends PropertyReference implements Refreshable, ExtendedMarker, SettingDescriptor {
   public SyntheticPropertyReference(String name, String signature) {
      super(name, signature);
   }

   @Override
   public final void refresh() {
      if (this.reflectSelf) {
         throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
      } else {
         ReflectionTarget target = this.asReflection();
         // If asReflection returns this same object, no reflection implementation is loaded and
         // the call fails; any other target gets the refresh passed on to it.
         if (target == this) {
            throw new LauncherException("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
         } else {
            ((SyntheticPropertyReference)(ExtendedMarker)target).refresh();
         }
      }
   }

   @Override
   public final Object extract(Object receiver) {
      this.refresh();
      throw null;
   }

   @Override
   public final ReflectionTarget reflect() {
      ReflectionSupport.factory.getClass();
      return this;
   }
}
