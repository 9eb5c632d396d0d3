/*
 * Property reference whose get can never return a value. Synthetic Java properties throw
 * UnsupportedOperationException. If computeReflection yields this same object,
 * ReflectionUnavailableException is thrown; otherwise the call is forwarded to the reflected
 * target's invokeGetter.
 */
package unnamed;

public final class SyntheticPropertyReference extends PropertyReferenceBase implements ReflectionGetter, PropertyGetter {
   public void invokeGetter() {
      if (this.syntheticJava) {
         throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
      } else {
         ReflectionTarget reflected = this.computeReflection();
         if (reflected == this) {
            throw new ReflectionUnavailableException("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
         } else {
            ((ReflectionGetter) reflected).invokeGetter();
         }
      }
   }

   @Override
   public Object get(Object receiver) {
      this.invokeGetter();
      // Reached only if invokeGetter returns normally; throw null raises a NullPointerException.
      throw null;
   }

   @Override
   public ReflectionTarget reflect() {
      return this;
   }

   public SyntheticPropertyReference(Object receiver, Class owner, String name, String signature) {
      super(receiver, owner, name, signature);
   }
}
