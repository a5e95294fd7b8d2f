/*
 * Retrofit converter factory that returns the shared string converter GenericAdapter.ALT_EIGHT for
 * enum classes and declines every other type.
 */
package app.json;

import app.adapter.GenericAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies a string converter for enum types.
 */
public final class EnumStringConverterFactory extends Converter.Factory {

  @Override
  public Converter<?, String> stringConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    if (type instanceof Class<?> && ((Class<?>) type).isEnum())
      return GenericAdapter.ALT_EIGHT;
    // Returning null tells Retrofit this factory does not handle the type, so Retrofit tries the
    // next registered factory.
    return null;
  }
}
