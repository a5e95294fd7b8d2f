/*
 * Gson exclusion strategy that drops each field carrying SkipSerialization and never excludes a
 * whole class.
 */
package app.json;

import com.google.gson.FieldAttributes;

import com.google.gson.ExclusionStrategy;

import java.lang.reflect.Field;

public final class SerializationSkipStrategy implements ExclusionStrategy {

  // Skips fields annotated with SkipSerialization.
  @Override
  public boolean shouldSkipField(FieldAttributes f) {
    return f.getAnnotation(SkipSerialization.class) != null;
  }

  /**
   * Returning false keeps every class eligible, so exclusion happens only field by field.
   */
  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
