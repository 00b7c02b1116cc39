/*
 * Returns a message's chatScreenKey, packaged as a function object that takes one message.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage

object ChatScreenKeyGetter : Function1<IMessage, String> {
    override operator fun invoke(item: IMessage): String
    {
        return item.chatScreenKey
    }
}
