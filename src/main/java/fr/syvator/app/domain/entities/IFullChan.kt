/*
 * Channel shape extended with its unread chat state.
 */
package fr.syvator.app.domain.entities

interface IFullChan : IChan {
    val unread: ChatChanUnread
}
