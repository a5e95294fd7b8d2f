// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (Kotlin stdlib), which the code also uses as the
// Kotlin class reference that t00.i_2 (Reflection) returns; as a reference it hands on to kotlin.reflect.KClass.
package t00;

import kotlin.reflect.KClass;

public final class d_2 {
    public final KClass<?> kClass;

    public d_2(KClass<?> kClass) {
        this.kClass = kClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && kClass.equals(((d_2) other).kClass);
    }

    @Override
    public int hashCode() {
        return kClass.hashCode();
    }

    @Override
    public String toString() {
        return kClass.toString();
    }
}
