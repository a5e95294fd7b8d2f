// Stand-in for Gson's com.google.gson.annotations.Expose (short name): marks a field for (de)serialisation.
package si;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    boolean serialize() default true;

    boolean deserialize() default true;
}
