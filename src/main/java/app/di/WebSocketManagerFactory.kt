package app.di

import app.datasource2.AccountStateHolder
import app.datasource2.ChanStore
import app.datasource2.ContactStore
import app.datasource2.EntityStore
import app.datasource2.ExchangeStore
import app.datasource2.MessageStore
import app.datasource2.MineDexStore
import app.datasource2.PrescriptionCacheManager
import app.datasource2.ScopedNotificationCache
import app.datasource2.SharedFilesStore
import app.datasource2.SurveyStores
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.TeamSessionStore
import app.datasource2.TeamStores
import app.datasource2.TrackConversationCache
import app.datasource2.UnreadStore
import app.datasource2.UserAvailabilityStore
import app.datasource2.UserStore
import app.datasource2.VideoConferenceStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import app.storage.AppResources
import app.storage.EnvironmentProvider
import app.storage.PdlbEventBus
import app.storage.SearchListInvalidationBus
import app.store2.TeamSummaryStore

/** Holds the app scope, the client factory, the helpers and the data sources. */
public class WebSocketManagerFactory @Inject constructor(
    @AppScope val appScope: CoroutineScope,
    val accountDataSource: AccountStateHolder,
    val clientFactory: OkHttpClientFactory,
    val eventBus: PdlbEventBus,
    val environmentProvider: EnvironmentProvider,
    val resourceHelper: AppResources,
    val chanDataSource: ChanStore,
    val contactDataSource: ContactStore,
    val directoryDataSource: EntityStore,
    val exchangeDataSource: ExchangeStore,
    val messageDataSource: MessageStore,
    val notificationDataSource: ScopedNotificationCache,
    val pelbeVanDataSource: TeamSummaryStore,
    val mineDexDataSource: MineDexStore,
    val patientDatasource: TeamStores,
    val patientSurveyDataSource: SurveyStores,
    val prescriptionsDataSource: PrescriptionCacheManager,
    val sharedFilesDataSource: SharedFilesStore,
    val searchListInvalidationBus: SearchListInvalidationBus,
    val sessionDataSource: TeamSessionStore,
    val trackDataSource: TrackConversationCache,
    val unreadDataSource: UnreadStore,
    val userDataSource: UserStore,
    val userMedicalShareDataSource: UserMedicalShareDataSource,
    val userStatusDataSource: UserAvailabilityStore,
    val videoConferencingDataSource: VideoConferenceStore
)
