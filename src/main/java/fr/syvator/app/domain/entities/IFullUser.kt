/*
 * Aggregated user plus unread chat state, optional availability and a certification flag.
 */
package fr.syvator.app.domain.entities

interface IFullUser : IAggregatedUser {
    val unread: ChatUserUnread
    val userAvailability: UserAvailability?
    val isCertified: Boolean
}
