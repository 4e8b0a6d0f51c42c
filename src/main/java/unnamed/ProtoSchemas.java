package unnamed;

/** Holds the full-runtime schema, when it can be loaded, and the lite schema. */
public final class ProtoSchemas {

    /**
     * Null when the full-runtime class cannot be loaded, so check for null before using it.
     */
    public static final MessageSchema FULL_SCHEMA = loadSchemaForFullRuntime();

    public static final MessageSchema LITE_SCHEMA = new LiteMessageSchema();

    /** Returns null when the full-runtime schema class cannot be instantiated. */
    private static MessageSchema loadSchemaForFullRuntime() {
        try {
            // Loaded by name through reflection, so this code still runs without that class on the
            // classpath.
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (MessageSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
