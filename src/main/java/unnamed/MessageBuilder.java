/*
 * MessageData that is also Cloneable and declares copy returning another MessageBuilder.
 */
package unnamed;

public interface MessageBuilder extends MessageData, Cloneable {

    MessageBuilder copy();
}
