/*
 * Builds a composite message-info factory from two parts in a fixed order. The first is the
 * generated-message factory. The second is the protobuf descriptor factory, looked up by
 * reflection, or a fallback when that lookup fails.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProtoMessageInfoFactory implements MessageInfoFactoryProvider {
    public static final MessageInfoFactory fallbackFactory = new FallbackMessageInfoFactory();
    public final MessageInfoFactory factory;

    public ProtoMessageInfoFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageInfoFactory messageInfoFactory;

        MessageInfoFactory[] messageInfoFactoryArray = new MessageInfoFactory[2];
        messageInfoFactoryArray[0] = GeneratedMessageFactory.INSTANCE;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            Method method = clazz.getDeclaredMethod("getInstance");
            // getInstance is static, so it is invoked with a null target.
            messageInfoFactory = (MessageInfoFactory) method.invoke(null);
        }
        catch (Exception exception) {
            // Any exception from loading the class, finding the method or calling it selects the
            // fallback, so a missing class does not stop construction.
            messageInfoFactory = fallbackFactory;
        }

        messageInfoFactoryArray[1] = messageInfoFactory;
        CompositeMessageInfoFactory compositeFactory = new CompositeMessageInfoFactory(messageInfoFactoryArray);
        // The composite is checked for null before it is stored in factory.
        ProtoChecks.checkNotNull(compositeFactory, "messageInfoFactory");
        this.factory = compositeFactory;
    }
}
