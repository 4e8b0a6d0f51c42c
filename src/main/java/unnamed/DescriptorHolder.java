package unnamed;

public class DescriptorHolder<MessageType extends MessageLite> implements MessageParser<MessageType>
{
    // Makes sure the registry is set up before any parser is used
    static {
        DescriptorRegistry.ensureInitialized();
    }
}
