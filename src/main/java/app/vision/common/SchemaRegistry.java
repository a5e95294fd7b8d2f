/*
 * Returns a Schema for each message class, building it on the first request from the class's
 * MessageInfo and caching it in a concurrent map. Which schema it builds depends on whether the
 * class is an o_2 subtype (lite components) or not (full components), whether it is a message set,
 * and its syntax value. getSchemaForMessage goes through the message's runtime class.
 */
package app.vision.common;

import com.google.android.gms.internal.mlkit_vision_common.o_2;
import com.google.android.gms.internal.mlkit_vision_common.q_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Objects;
import java.util.concurrent.ConcurrentMap;

/** Creates and caches the {@link Schema} of each message class. */
public final class SchemaRegistry {

  public static final SchemaRegistry DEFAULT = new SchemaRegistry();

  public final SchemaProvider schemaFactory;

  // This map is indexed by message class.
  public final ConcurrentMap<Class<?>, Schema<?>> schemas = new ConcurrentHashMap<>();

  public SchemaRegistry() {
    schemaFactory = new MessageInfoSchemaFactory();
  }

  /** 获取给定类的{@link Schema}。 */
  public <T> Schema<T> getSchema(Class<T> messageType) {
    Objects.requireNonNull(messageType, "messageType");
    Schema<T> schema = (Schema<T>) schemas.get(messageType);

    if (schema == null) {
      MessageInfoSchemaFactory factory = (MessageInfoSchemaFactory) schemaFactory;
      // A class that is not an o_2 must be assignable to SchemaSupport.generatedMessageClass when
      // that class is known; when it is null, the check is skipped.
      if (!o_2.class.isAssignableFrom(messageType)) {
        Class<?> generatedMessageClass = SchemaSupport.generatedMessageClass;
        if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
          throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
        }
      }
      MessageInfo info = factory.infoFactory.messageInfoFor(messageType);
      // A message set gets a q_2 built from the default instance; the full variant needs
      // ExtensionSchemas.full and throws IllegalStateException when it is null.
      if (info.isMessageSet()) {
        if (o_2.class.isAssignableFrom(messageType)) {
          schema = new q_2<>(SchemaSupport.liteUnknownFields, ExtensionSchemas.lite, info.getDefaultInstance());
        } else {
          if (ExtensionSchemas.full == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          schema = new q_2<>(SchemaSupport.fullUnknownFields, ExtensionSchemas.full, info.getDefaultInstance());
        }
      } else if (o_2.class.isAssignableFrom(messageType)) {
        // Only syntax 1 gets an extension schema, for both lite and full classes; any other syntax
        // value passes null for extensions.
        if (info.getSyntax() == 1) {
          schema = MessageSchema.newSchema(info, SchemaFactories.liteSchema, ListFieldSchema.lite,
              SchemaSupport.liteUnknownFields, ExtensionSchemas.lite, MapFieldSchemas.lite);
        } else {
          schema = MessageSchema.newSchema(info, SchemaFactories.liteSchema, ListFieldSchema.lite,
              SchemaSupport.liteUnknownFields, null, MapFieldSchemas.lite);
        }
      } else if (info.getSyntax() == 1) {
        if (ExtensionSchemas.full == null) {
          throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        schema = MessageSchema.newSchema(info, SchemaFactories.fullSchema, ListFieldSchema.full,
            SchemaSupport.fullUnknownFields, ExtensionSchemas.full, MapFieldSchemas.full);
      } else {
        schema = MessageSchema.newSchema(info, SchemaFactories.fullSchema, ListFieldSchema.full,
            SchemaSupport.fullUnknownFieldsNoExtensions, null, MapFieldSchemas.full);
      }

      // Two threads may build schemas for the same class at once; putIfAbsent keeps the first one
      // stored, and the other thread returns that one, so callers share a single cached schema.
      Schema<T> previous = (Schema<T>) schemas.putIfAbsent(messageType, schema);
      if (previous != null) {
        return previous;
      }
    }
    return schema;
  }

  /** 获取与给定消息的类关联的{@link Schema}。 */
  public <T> Schema<T> getSchemaForMessage(T message) {
    return getSchema((Class<T>) message.getClass());
  }
}
