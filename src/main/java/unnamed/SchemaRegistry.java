/*
 * Caches one protobuf schema per message class. On a cache miss, schemaFor asks
 * ProtoMessageInfoFactory for the class info and builds a MessageSetSchema or a MessageSchema. The
 * converter, extension schema, structural schema, cost model and field extractor are chosen by
 * three things: whether the class extends GeneratedMessageLite, whether the info is a message set,
 * and the info's syntax value. Concurrent callers may each build a schema, but putIfAbsent ensures
 * they all get the one stored first. DEFAULT is a shared instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {

  public static final SchemaRegistry DEFAULT = new SchemaRegistry();

  /**
   * Bindings of different message types to schemas.
   */
  public final ConcurrentMap<Class<?>, Schema<?>> schemaCache =
      new ConcurrentHashMap<Class<?>, Schema<?>>();

  /**
   * Factory which provides raw schemas for message types.
   */
  public final MessageInfoFactoryProvider schemaProvider;

  public SchemaRegistry() {
    this.schemaProvider = new ProtoMessageInfoFactory();
  }

  /**
   * Returns the schema for the given message type, creating and registering it on first use.
   * If another schema was registered meanwhile, that one is returned.
   */
  @SuppressWarnings("unchecked")
  public final <T> Schema<T> schemaFor(Class<T> messageType) {
    // A null type fails here before the lookup, since ConcurrentHashMap rejects null keys.
    ProtoChecks.checkNotNull(messageType, "messageType");
    Schema<T> schema = (Schema<T>) schemaCache.get(messageType);
    if (schema == null) {
      ProtoMessageInfoFactory provider = (ProtoMessageInfoFactory) schemaProvider;
      ConverterUtils.checkMessageClass(messageType);
      ClassInfo messageInfo = provider.messageInfoFactory.forType(messageType);
      // Message sets are built from the default instance. The branch for classes that do not
      // extend GeneratedMessageLite needs the LITE extension schema and throws
      // IllegalStateException when it is absent.
      if (messageInfo.isMessageSet()) {
        if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
          schema = new MessageSetSchema<>(
                  ConverterUtils.FULL_CONVERTER,
                  ExtensionSchemas.FULL,
                  messageInfo.getDefaultInstance());
        } else {
          if (ExtensionSchemas.LITE == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          schema = new MessageSetSchema<>(
                  ConverterUtils.LITE_CONVERTER,
                  ExtensionSchemas.LITE,
                  messageInfo.getDefaultInstance());
        }
      } else {
        if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
          // A syntax value of 1 supplies the FULL extension schema; any other value passes null
          // for extensions.
          boolean extensionsAllowed = messageInfo.getSyntax() == 1;
          if (extensionsAllowed) {
            schema = MessageSchema.newSchema(
                    messageType,
                    messageInfo,
                    Proto3StructuralSchema.LITE_SCHEMA,
                    CostModel.SECONDARY,
                    ConverterUtils.FULL_CONVERTER,
                    ExtensionSchemas.FULL,
                    FieldStructuralExtractor.GENERATED);
          } else {
            schema = MessageSchema.newSchema(
                    messageType,
                    messageInfo,
                    Proto3StructuralSchema.LITE_SCHEMA,
                    CostModel.SECONDARY,
                    ConverterUtils.FULL_CONVERTER,
                    null,
                    FieldStructuralExtractor.GENERATED);
          }
        } else {
          // Classes that do not extend GeneratedMessageLite use FULL_SCHEMA, PRIMARY and NORMAL.
          // Syntax 1 needs the LITE extensions, while any other syntax uses DEFAULT_CONVERTER with
          // no extensions.
          boolean extensionsAllowed = messageInfo.getSyntax() == 1;
          if (extensionsAllowed) {
            if (ExtensionSchemas.LITE == null) {
              throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            schema = MessageSchema.newSchema(
                    messageType,
                    messageInfo,
                    Proto3StructuralSchema.FULL_SCHEMA,
                    CostModel.PRIMARY,
                    ConverterUtils.LITE_CONVERTER,
                    ExtensionSchemas.LITE,
                    FieldStructuralExtractor.NORMAL);
          } else {
            schema = MessageSchema.newSchema(
                    messageType,
                    messageInfo,
                    Proto3StructuralSchema.FULL_SCHEMA,
                    CostModel.PRIMARY,
                    ConverterUtils.DEFAULT_CONVERTER,
                    null,
                    FieldStructuralExtractor.NORMAL);
          }
        }
      }
      ProtoChecks.checkNotNull(messageType, "messageType");
      ProtoChecks.checkNotNull(schema, "schema");
      // putIfAbsent returns a schema another thread stored first; using that one keeps one schema
      // per class in the cache.
      Schema<T> previous = (Schema<T>)
          schemaCache.putIfAbsent(messageType, schema);

      if (previous != null) {
        schema = previous;
      }
    }
    return schema;
  }

  /**
   * Returns the schema for the class of the given message.
   */
  @SuppressWarnings("unchecked")
  public final <T> Schema<T> schemaForInstance(T message) {
    // Looks up by the runtime class, so a subclass instance gets the subclass's schema; a null
    // message throws NullPointerException.
    return schemaFor((Class<T>) message.getClass());
  }
}
