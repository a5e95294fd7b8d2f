// Stand-in for Gson's com.google.gson.annotations.SerializedName (same members; Gson honours it through a
// FieldNamingStrategy that reads it, see the note in /work/notes/l1.md).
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
