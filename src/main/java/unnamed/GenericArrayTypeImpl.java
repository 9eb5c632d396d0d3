/*
 * Represents a reflective generic array type whose component type is stored in canonical form by
 * TypeUtils. toString appends [] to the component's name. Equality works against any
 * GenericArrayType through TypeUtils.equalsGenericArray, and the hash comes from the component
 * alone.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
   public final Type type;

   public GenericArrayTypeImpl(Type type) {
      // A null component fails here with NullPointerException before canonicalize runs.
      Objects.requireNonNull(type);
      this.type = TypeUtils.canonicalize(type);
   }

   @Override
   public Type getGenericComponentType() {
      return this.type;
   }

   @Override
   public String toString() {
      return TypeUtils.typeName(this.getGenericComponentType()) + "[]";
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof GenericArrayType && TypeUtils.equalsGenericArray(this, (GenericArrayType)other);
   }

   @Override
   public int hashCode() {
      return this.type.hashCode();
   }
}
