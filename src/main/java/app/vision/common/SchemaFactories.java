/*
 * Builds two schema factories once, at class load. The full one comes from reflectively
 * instantiating protobuf's NewInstanceSchemaFull and stays null if that fails; the lite one is
 * created directly.
 */
package app.vision.common;

/** Accessor for well-known schemas. */
public final class SchemaFactories {

  public static final SchemaFactory fullSchema;
  public static final SchemaFactory liteSchema;

  static {
    SchemaFactory f = null;
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      f = (SchemaFactory) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Intentionally ignoring this error.
    }

    fullSchema = f;
    liteSchema = new com.google.android.gms.internal.mlkit_vision_common.r_2();
  }
}
