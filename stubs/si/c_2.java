// Stand-in for Gson's com.google.gson.annotations.SerializedName under its shortened name (same members). The enum
// converter app.adapter.GenericAdapter looks for it on enum constants; the models carry Gson's own annotation.
package si;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {
    String value();

    String[] alternate() default {};
}
