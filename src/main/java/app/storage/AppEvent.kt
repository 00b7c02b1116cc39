/*
 * Defines the closed set of events carried by PdlbEventBus, so collectors can match every case
 * with an exhaustive when. Data objects are payload-free signals. Data classes carry team names,
 * slug lists, a token or a message key, and they compare by value.
 */
package app.storage

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.store.MessageStoreKey

sealed interface AppEvent {
    data object BalancerWebSocketStart : AppEvent
    data object BalancerWebSocketRestart : AppEvent
    data object BalancerWebSocketStop : AppEvent
    data object AuthSync : AppEvent
    data class RefreshFCMToken(val token: String) : AppEvent
    /**
     * light defaults to false when a sender leaves it out.
     */
    data class EnsureUser(val team: String, val list: List<String>, val light: Boolean = false) : AppEvent
    /**
     * list is an ArrayList here, while EnsureUser and EnsureChan accept any List.
     */
    data class WatchUserStatus(val team: String, val list: ArrayList<String>) : AppEvent
    data class EnsureChan(val team: String, val list: List<String>) : AppEvent
    data class AddMessage(val key: MessageStoreKey, val message: Message, val update: Boolean) :
        AppEvent

    data class RemoveUserFromChan(val key: MessageStoreKey) : AppEvent
    data object ClearApp : AppEvent
    data object CancelEnsureJobs : AppEvent
    data object OnAppPaused : AppEvent
    data object OnAppResumed : AppEvent
    data class TeamLogout(val slug: String) : AppEvent
    data object AccountChanged : AppEvent
}
