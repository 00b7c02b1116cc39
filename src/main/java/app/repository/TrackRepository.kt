package app.repository

import fr.syvator.app.domain.entities.track.IUpdateGlobalNotificationRequest
import app.api.TrackApi
import app.datasource2.ScopedNotificationCache
import app.datasource2.TrackConversationCache
import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.Notification
import kotlinx.coroutines.flow.Flow

/**
 * The tracks (conversations' read state and notification scopes), through the team's [TrackApi];
 * conversations are cached in [dataSource], notification scopes in [notificationDataSource].
 */
class TrackRepository(
    val dataSource: TrackConversationCache,
    val notificationDataSource: ScopedNotificationCache,
    private val teamApiStore: Store<String, ServiceRegistry>,
) : JsonMapper() {

    /** The team's track API, or null when the team has no registry entry. */
    fun findApi(team: String): TrackApi? = teamApiStore[team]?.trackApi?.value

    /** Each team's general notification settings, keyed by team slug, as the cache changes. */
    fun getNotifications(): Flow<Map<String, Notification>> = notificationDataSource.general.readOnlyValuesFlow

    /** [updateNotification] for one team, on IO; a failure comes back as an error outcome. */
    suspend fun updateGlobalNotification(team: String, request: IUpdateGlobalNotificationRequest) =
        runInDispatcher { updateNotification(request, team) }
}
