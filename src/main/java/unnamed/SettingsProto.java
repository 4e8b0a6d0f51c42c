/*
 * Lite protocol message with a title string, an int rating and two booleans, plus a builder whose
 * getters read the message held in g. dynamicMethod serves the runtime by index through
 * ProtoFieldInfo.methodMap: a new message, a new builder, message info, the default instance, a
 * lazily built parser, the byte 1 or null. Any other index throws UnsupportedOperationException.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLite<SettingsProto, SettingsProto.SettingsProtoBuilder> implements KeyProvider

{
    public int bitField0_;
    public int rating_;
    public String title_ = "";

    public static final class SettingsProtoBuilder extends GeneratedMessageLite.Builder<SettingsProto, SettingsProto.SettingsProtoBuilder> implements KeyProvider {
        public SettingsProtoBuilder(ProtoFieldInfo info) {
            super(DEFAULT_INSTANCE);
        }

        public SettingsProtoBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public final String getTitle() {
            return ((SettingsProto) g).title_;
        }

        public final int getRating() {
            return ((SettingsProto) g).rating_;
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method is one-based, so method 1 reads methodMap[0].
        switch (ProtoFieldInfo.methodMap[method - 1]) {
            case 1:
                return new SettingsProto();
            case 2:
                return new SettingsProtoBuilder(null);
            case 3:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<SettingsProto> messageParser = PARSER;
                if (messageParser == null) {
                    // Double-checked locking on the class, together with the volatile PARSER,
                    // publishes a single parser even when several threads ask at once.
                    synchronized (SettingsProto.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setTitle(SettingsProto proto, String title) {
        if (proto == null) {
            throw null;
        }
        // getClass throws a NullPointerException for a null title before anything changes, leaving
        // bitField0_ and title_ untouched.
        title.getClass();
        // Sets the lowest bit of bitField0_ together with the value.
        proto.bitField0_ |= 1;
        proto.title_ = title;
    }

    public static volatile MessageParser<SettingsProto> PARSER;
    public static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when
        // it is registered in zzd under this class.
        GeneratedMessageLite.zzd.put(SettingsProto.class, DEFAULT_INSTANCE);
    }

    public boolean verified_;
    public boolean enabled_;

}
