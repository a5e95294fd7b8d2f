// Stand-in for kotlin.jvm.internal.Reflection (Kotlin stdlib): getOrCreateKotlinClass, handing on to Reflection.
package t00;

import kotlin.jvm.internal.Reflection;

public final class i_2 {
    private i_2() {
    }

    /** getOrCreateKotlinClass */
    public static d_2 a(Class<?> javaClass) {
        return new d_2(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
