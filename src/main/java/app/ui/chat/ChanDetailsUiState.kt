package app.ui.chat

import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.NotificationScope

/**
 * What the chan details page shows: the chan (null until loaded), the current user of the team,
 * whether the team has chan modules, and the user's notification scope on this chan.
 */
data class ChanDetailsUiState(
    val chan: FullChan? = null,
    val currentUser: FullUser? = null,
    val modulesEnabled: Boolean = false,
    val notificationScope: NotificationScope = NotificationScope.ALL,
) {
    /** The mention label of the notifications card. */
    val currentUsername: String?
        get() = currentUser?.nickname

    /** A disabled chan is an archived one (archiveChan toggles it); null while the chan loads. */
    val isChanDisabled: Boolean?
        get() = chan?.let { it.isArchived == true }

    /** Whether the chan is among the current user's favourite chans (toggleFavorite); null until both are loaded. */
    val favorite: Boolean?
        get() = chan?.let { chan -> currentUser?.let { it.preferences?.favoriteConversationChan?.contains(chan.slug) ?: false } }

    /** Unknown (null) until the current user is loaded; off when the scope is NONE. */
    val notificationsEnabled: Boolean?
        get() = currentUser?.let { notificationScope != NotificationScope.NONE }
}
