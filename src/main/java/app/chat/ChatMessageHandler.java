/*
 * Empty marker interface with no methods. Implementing it adds no behaviour.
 */
package app.chat;

public interface ChatMessageHandler {

}
