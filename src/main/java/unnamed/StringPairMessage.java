/*
 * Message type holding one int field and two string fields, registered at class load as the
 * default instance in GeneratedMessageLite.defaultInstanceMap. dispatch answers the superclass's
 * requests case by case with a new instance, a new builder, message info, the shared default, the
 * lazily created parser, a byte 1, or null.
 */
package unnamed;

public final class StringPairMessage extends GeneratedMessageLite<StringPairMessage, StringPairMessage.Builder> implements KeyProvider {
    public static final StringPairMessage DEFAULT_INSTANCE;
    public static volatile MessageParser<StringPairMessage> parser;
    public int firstMessageFieldNumber_;
    public String firstValue_ = "";
    public String secondValue_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<StringPairMessage, StringPairMessage.Builder> implements KeyProvider {
        public Builder(StringPairMessageSwitch switchMap) {
            super(StringPairMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        // Built once in the static initializer, so DEFAULT_INSTANCE exists before any dispatch
        // call can return it.
        StringPairMessage stringPairMessage = new StringPairMessage();
        DEFAULT_INSTANCE = stringPairMessage;
        GeneratedMessageLite.defaultInstanceMap.put(StringPairMessage.class, stringPairMessage);
    }

    @Override
    public final Object dispatch(int n, Object obj, Object obj2) {
        // n is looked up in StringPairMessageSwitch.methodCases at n - 1, so it must be at least
        // 1; any mapped case outside 1 to 7 throws UnsupportedOperationException.
        switch (StringPairMessageSwitch.methodCases[n - 1]) {
            case 1:
                return new StringPairMessage();
            case 2: 
                return new StringPairMessage.Builder(null);
            case 3: {
                Object[] objarr = {"", "", ""};
                StringPairMessage defaultInstance = StringPairMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objarr);
            }
            case 4: 
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile parser field is read once outside and once
                // inside the class lock, so concurrent first calls store a single parser that
                // every caller then sees.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (StringPairMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6: 
                return (byte)1;
            case 7: 
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
