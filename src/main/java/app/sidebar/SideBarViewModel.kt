/*
 * Builds the sidebar's item list, exposes it as a StateFlow of State, and turns item clicks into
 * router calls plus a one-shot event. The populate methods rebuild private section lists from
 * team, account, conversation and recent-chat data. refreshState concatenates those lists into
 * State.datasource. The lists are plain mutable fields shared between the populate methods and
 * refreshState, so a populate call reaches the UI only after refreshState runs. Each team-flow
 * emission runs a setup observer and then refreshState, and in production a health check is polled
 * about every five minutes.
 */
package app.sidebar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.Environment
import app.storage.PdlbEventBus as EventBus
import app.storage.SharedPreferencesHelper
import app.datasource2.DataStoreSessionCache as CertificationDataSource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.AggregatedTeam
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.HealthCheckResponse
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.Unread
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.navigation.ChatType
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.ChanRepository
import app.repository.ContactRepository
import app.repository.MainRepository
import app.repository.MedApp
import app.repository.TeamFlowsBuilder
import app.repository.SessionRepository
import app.repository.StatusRepository
import app.repository.TrackRepository
import app.datasource2.UnreadStore as UnreadRepository
import app.repository.UserRepository
import results.Outcome
import app.navigation2.Destination2 as Modal
import app.navigation2.Destination as Route
import app.navigation2.Router
import app.navigation2.toRoute
import timber.log.Timber

/**
 * Dependencies other than sharedPreferencesHelper are internal, so same-module code, such as the
 * SideBarSetupObserver that receives this instance, can use them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SideBarViewModel(
    internal val certificationDataSource: CertificationDataSource,
    internal val chanRepository: ChanRepository,
    internal val contactRepository: ContactRepository,
    internal val eventBus: EventBus,
    internal val mainRepository: MainRepository,
    internal val medAppRepository: TeamFlowsBuilder,
    internal val router: Router,
    internal val sessionRepository: SessionRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    internal val statusRepository: StatusRepository,
    internal val trackRepository: TrackRepository,
    internal val unreadRepository: UnreadRepository,
    internal val userRepository: UserRepository,
) : ViewModel() {

    /**
     * These are shared comparators that populateSections uses to sort every section; the user's
     * sortConversationAlphabetically global preference picks which one applies.
     */
    companion object {
        val ALPHABETICAL_ORDER = ConversationComparator(false)
        val ACTIVITY_ORDER = ConversationComparator(true)
    }

    /**
     * State is the snapshot the sidebar renders; refreshState replaces only datasource and
     * showFooter and copies the other fields unchanged.
     */
    data class State(
        val teamName: String = "Acme",
        val otherTeams: List<AggregatedTeam> = emptyList(),
        val notification: Notification? = null,
        val datasource: List<SideBarItem> = emptyList(),
        val showFooter: Boolean = false,
        val selectedRoute: String? = null,
        val latestHealthCheck: HealthCheckResponse? = null,
    )

    /**
     * This is a read-only view of the preferences state held by the helper.
     */
    val sharedPrefsFlow = sharedPreferencesHelper.preferencesFlow.asStateFlow()

    /**
     * Holds the epoch millis of the last completed health poll; Long.MIN_VALUE puts the first
     * computed due time far in the past, so the first poll starts at once.
     */
    private val lastPollTime = MutableStateFlow(Long.MIN_VALUE)

    internal val stateFlow = MutableStateFlow(State())
    val state = stateFlow.asStateFlow()

    /**
     * Click events have no replay: emit waits for current collectors, and the Unit is dropped when
     * nothing is collecting.
     */
    private val events = MutableSharedFlow<Unit>()
    val eventFlow = events.asSharedFlow()
    /**
     * When true, refreshState shows only the default items and team items, hiding the admin,
     * contact, conversation and recent sections.
     */
    internal val loaded = AtomicBoolean(false)
    /**
     * Help and About modal links come first, followed by the Informations header; these always
     * open datasource whatever the loaded flag is.
     */
    private val defaultItems: List<SideBarItem> = listOf(Modal.Help, Modal.About).map { modal ->
        SideBarItem.ModalLink("modal/${modal.toRoute()}", modal)
    } + listOf(SideBarItem.Header("header/informations", R.string.informations))
    /**
     * The populate methods rebuild these section lists and refreshState reads them; most hold
     * their items followed by a header, footer or summary item.
     */
    private var teamItems = emptyList<SideBarItem>()
    private var adminItems = emptyList<SideBarItem>()
    private var recentItems = emptyList<SideBarItem>()
    private var notificationItems = emptyList<SideBarItem>()
    private var vhcItems = emptyList<SideBarItem>()
    private var exchangeItems = emptyList<SideBarItem>()
    private var chanItems = emptyList<SideBarItem>()
    private var contactItems = emptyList<SideBarItem>()
    /**
     * placeholderItems is always empty, and within this class pendingItems is only ever assigned
     * empty lists.
     */
    private val placeholderItems = emptyList<SideBarItem>()
    private var pendingItems = placeholderItems

    /**
     * pollingJob is only cancelled, in onCleared; statusPollJob holds the health-poll loop so
     * startPollStatus can tell whether one is already running.
     */
    internal var pollingJob: Job? = null
    internal var statusPollJob: Job? = null

    init {
        val sessionFlow = mainRepository.teamFlow
        // mapLatest cancels the previous team value's setup when a new value arrives;
        // setupObserver suspends until everything launched in its coroutineScope ends, and only
        // then does collect call refreshState.
        val sectionsFlow = sessionFlow.mapLatest { data -> setupObserver(data) }
        viewModelScope.launch {
            sectionsFlow.collect { refreshState(null) }
        }
        // The poll is started at construction, so in production it begins as soon as the view
        // model exists.
        startPollStatus()
    }

    private suspend fun setupObserver(data: Any?) {
        // coroutineScope ties the observer's coroutines to the current mapLatest block, so they
        // are cancelled with it when the team flow emits again.
        coroutineScope { SideBarSetupObserver(mainRepository.aggregatedTeamsFlow, this@SideBarViewModel).setupObserver(this) }
    }

    override fun onCleared() {
        // statusPollJob is not cancelled here; it lives in viewModelScope, which the framework
        // cancels when the view model is cleared.
        pollingJob?.cancel(null)
    }

    internal fun populateSections(
        team: String?,
        contactHome: Boolean,
        user: User?,
        chans: List<FullChan>,
        users: List<FullUser>,
        contacts: List<AggregatedContact>,
    ) {

        // With no team, every conversation and contact section is emptied, while recentItems,
        // teamItems and adminItems keep their previous contents.
        if (team == null) {
            notificationItems = emptyList()
            chanItems = emptyList()
            exchangeItems = emptyList()
            vhcItems = emptyList()
            pendingItems = emptyList()
            contactItems = emptyList()
            return
        }

        val notifChans = mutableListOf<SideBarItem>()
        val exchangeChans = mutableListOf<SideBarItem>()
        val vhcChans = mutableListOf<SideBarItem>()
        val otherChans = mutableListOf<SideBarItem>()
        val contactUsers = mutableListOf<SideBarItem>()
        val pendingUsers = mutableListOf<SideBarItem>()

        // A null user gives the default global preferences and no favourites.
        val preferences = user?.preferences
        val global = preferences?.global ?: defaultGlobalPreference()

        val order = when (global.sortConversationAlphabetically) {
            true -> Companion.ALPHABETICAL_ORDER
            else -> Companion.ACTIVITY_ORDER
        }

        var exchangeUnread = Unread()

        // With no user, the contact footer uses the administrator wording.
        val isAdmin = user?.isAdmin ?: true

        // Chans that have an exchangeTopchan are left out of every section.
        chans.forEach { fullChan ->
            if (fullChan.exchangeTopchan != null) return@forEach

            val data = SideBarItem.Conversation.Chan(
                fullChan,
                global.displayChanDescription,
                preferences?.favoriteConversationChan?.contains(fullChan.slug) ?: false,
                Route.Chat(team, ChatType.CHAN, fullChan.slug, null),
            )

            // Branch order matters: exchange chans never go to notifications even when unread,
            // while a VHC chan with unread primary count goes to notifications instead of the VHC
            // section. For example, an EXCHANGE chan with primary 3 lands in exchangeChans, and
            // its unread is added to exchangeUnread through Unread's plus operator.
            when {
                fullChan.module == ChanModule.EXCHANGE -> {
                    exchangeChans.add(data)
                    exchangeUnread += fullChan.unread
                }
                fullChan.unread.primary > 0 -> notifChans.add(data)
                fullChan.module == ChanModule.VHC -> vhcChans.add(data)
                else -> otherChans.add(data)
            }
        }

        users.forEach { fullUser ->
            val data = SideBarItem.Conversation.User(
                fullUser,
                preferences?.favoriteConversationUser?.contains(fullUser.slug) ?: false,
                Route.Chat(team, ChatType.USER, fullUser.slug, null),
            )

            // A user conversation with a primary unread count above zero joins notifications; all
            // other users become pending users, which end up in contactItems.
            when {
                fullUser.unread.primary > 0 -> notifChans.add(data)
                else -> pendingUsers.add(data)
            }
        }

        contacts.forEach { contact ->
            val data = SideBarItem.Contact(
                contact,
                Route.ContactDetail(team, contact.slug)
            )

            // An invited contact is added to pendingUsers, and the cap check below may also add it
            // to contactUsers.
            if (contact.invited != null) pendingUsers.add(data)

            // The cap counts pending users too, so contacts fill only the room left under 15. For
            // example, with 14 pending users the first non-invited contact is added (0 + 14 < 15),
            // after which 1 + 14 = 15 and no more contacts go in. An invited contact raises
            // pendingUsers before this test.
            if ((contactUsers.size + pendingUsers.size) < 15) contactUsers.add(data)
        }

        val notificationHeader = SideBarItem.Header("header/notifications", R.string.notifications)

        val exchangeFooter = SideBarItem.Link(
            Route.ChanHome(team),
        )

        // This summary row carries the summed exchange unread count; its lambda does the
        // navigation when onItemClick calls it.
        val exchangeItem = SideBarItem.Exchanges(
            exchangeUnread,
            { router.navigateTo(Route.ExchangeHome(team)) },
        )

        val vhcFooter = SideBarItem.Link(
            Route.VhcHome(team)
        )

        // Outside contact-home mode, the footer links to the user list, labelled for
        // administrators or for users depending on isAdmin.
        val contactFooter = when (contactHome) {
            true -> SideBarItem.Link(Route.ContactHome(team))
            else -> SideBarItem.Link(
                Route.UserHome(team, false),
                when (isAdmin) {
                    true -> R.string.administrators
                    else -> R.string.contacts
                },
                when (isAdmin) {
                    true -> R.string.sidebar_contact_an_administrator
                    else -> R.string.sidebar_contact_a_user
                },
            )
        }

        // Every list is sorted with the same comparator before its header or footer is appended,
        // so those extra items always stay last.
        notifChans.sortWith(order)
        otherChans.sortWith(order)
        exchangeChans.sortWith(order)
        vhcChans.sortWith(order)
        contactUsers.sortWith(order)
        pendingUsers.sortWith(order)

        // The notification, exchange and VHC sections disappear entirely when they have no chans,
        // whereas chanItems always keeps its footer and contactItems always keeps the contact
        // footer.
        notificationItems = when {
            notifChans.isEmpty() -> emptyList()
            else -> notifChans + listOf(notificationHeader)
        }
        chanItems = otherChans + listOf(exchangeFooter)
        exchangeItems = when {
            exchangeChans.isEmpty() -> emptyList()
            else -> exchangeChans + listOf(exchangeItem)
        }
        vhcItems = when {
            vhcChans.isEmpty() -> emptyList()
            else -> vhcChans + listOf(vhcFooter)
        }
        contactItems = contactUsers + (pendingUsers + listOf(contactFooter))
    }

    internal fun populateRecent(team: String?, chats: List<MedApp>) {
        // With no team, only recentItems is cleared.
        if (team == null) {
            recentItems = emptyList()
            return
        }

        val footer = listOf(
            SideBarItem.Link(
                Route.DorvoTor(team)
            )
        )

        // Each MedApp target becomes a modal link for an activity or a shortcut for a route; the
        // DorvoTor footer is always appended, so an empty chat list still yields one item.
        recentItems = chats.map { medApp ->
            when (val target = medApp.target) {
                is MedApp.MedAppDestination.ActivityDestination -> SideBarItem.ModalLink(
                    target.activity.toRoute(),
                    target.activity
                )
                is MedApp.MedAppDestination.RouteDestination -> SideBarItem.Shortcut(
                    target.route
                )
            }
        } + footer
    }

    internal fun populateTeams(
        impl: AccountTeamImpl?,
        account: Account?,
        map: Map<String, Certification>,
        roles: List<String>,
    ) {

        // With no account, both the team and admin sections are cleared.
        if (account == null) {
            teamItems = emptyList()
            adminItems = emptyList()
            return
        }

        // Only teams whose certification status is UNCERTIFIED get a primary unread of 1, and
        // every other status gives 0; a team with no entry in the map gets a null unread in the
        // lookup below.
        val unreadCerts = map.mapValues {
            Unread(primary = when {
                it.value.statusEnum != Certification.Status.UNCERTIFIED -> 0
                else -> 1
            })
        }

        val viewAllFooter = SideBarItem.Link(
            Route.AccountHome(impl?.slug),
        )

        // A team is marked as selected when its slug equals the current team's slug.
        teamItems = (account.teams ?: emptyList()).map { teamImpl ->
            SideBarItem.Team(
                teamImpl,
                Route.AccountHome(teamImpl.slug),
                teamImpl.slug == impl?.slug,
                unreadCerts[teamImpl.slug],
            )
        }.let {
            // The view-all footer is added only when the account has at least one team.
            when (it.isEmpty()) {
                true -> emptyList()
                else -> {
                    it + listOf(viewAllFooter)
                }
            }
        }

        // Admin items need a current team and both the admin and invitation roles; they consist of
        // a header followed by an Invitations shortcut for that team, so the header comes first
        // here.
        if (impl != null && roles.contains("admin") && roles.contains("invitation")) {
            adminItems = buildList {
                add(SideBarItem.Header("header/admin", R.string.administration))

                if (roles.contains("invitation")) {
                    add(SideBarItem.Shortcut(
                        Route.Invitations(impl.slug)
                    ))
                }
            }
        } else adminItems = emptyList()
    }

    /**
     * Every click emits a Unit event in its own coroutine, so the navigation below does not wait
     * for collectors; headers, entries and team sections emit the event but navigate nowhere.
     */
    fun onItemClick(item: SideBarItem) {
        Timber.d("item: {$item}")
        viewModelScope.launch {
            events.emit(Unit)
        }
        when (item) {
            is SideBarItem.Conversation -> router.navigateTo(item.route)
            is SideBarItem.Exchanges -> item.onClick()
            is SideBarItem.Contact -> router.navigateTo(item.route)
            is SideBarItem.Header -> Unit
            is SideBarItem.Link -> router.navigateTo(item.route)
            is SideBarItem.Shortcut -> router.navigateTo(item.route)
            is SideBarItem.Team -> router.navigateTo(item.route)
            is SideBarItem.ModalLink -> router.showTab(item.modal)
            is SideBarItem.Profile -> router.navigateTo(item.destination)
            is SideBarItem.Entry, is SideBarItem.TeamSection -> Unit
        }
    }

    fun startPollStatus() {
        // Polling runs only in the production environment.
        if (sharedPreferencesHelper.environment != Environment.PROD) return

        // A new loop starts only when none exists or the previous one has finished or been
        // cancelled, so repeated calls do not stack loops.
        if (statusPollJob == null || statusPollJob?.isActive == false) {
            statusPollJob = viewModelScope.launch {
                // collectLatest reacts to each new lastPollTime, and pollStatus ends by writing
                // the current time, which schedules the next poll 300 seconds after the previous
                // one completed. For example, a poll finishing at time T sets lastPollTime to T,
                // so the loop waits until T + 300 s and polls again.
                lastPollTime.collectLatest {
                    val collectTime = Instant.ofEpochMilli(it).plusSeconds(300L)

                    when {
                        // poll asap
                        collectTime.isBefore(Instant.now()) -> pollStatus()

                        // wait for next poll
                        else -> {
                            delay(collectTime.toEpochMilli() - Instant.now().toEpochMilli())
                            pollStatus()
                        }
                    }
                }
            }
        }
    }

    // Retries with a growing delay until the check succeeds or five retries have run.
    private suspend fun pollStatus() {
        // On failure, attempt 0 waits 0 ms, and later waits are 2, 4, 6 and 8 seconds; the sixth
        // check (attempt 5) ends the loop whatever its result.
        var attempt = 0

        while (true) {
            val result = statusRepository.checkHealth()
            if (result is Outcome.OutcomeSuccess || attempt >= 5) break
            delay(attempt * 2000L)
            attempt++
        }

        // The time is recorded even when every check failed, so a failed round also waits 300
        // seconds before the next one.
        lastPollTime.update { Instant.now().toEpochMilli() }
    }

    /**
     * A null showFooter keeps the current footer flag.
     */
    fun refreshState(showFooter: Boolean?) {
        val datasource = when {
            // Sections are concatenated in a fixed order: defaults, admin, teams, pending,
            // placeholder, contacts, chans, exchanges, VHC, notifications, recent.
            loaded.get() -> defaultItems + teamItems
            else -> defaultItems + (adminItems + (teamItems + (pendingItems + (placeholderItems + (contactItems + (chanItems + (exchangeItems + (vhcItems + (notificationItems + recentItems)))))))))
        }

        stateFlow.update {
            it.copy(
                datasource = datasource,
                showFooter = showFooter ?: it.showFooter,
            )
        }
    }

    /** The click handlers' name for [onItemClick] (ItemClickAction, SideBarItemClickRef, TeamClickAction). */
    fun onItemClicked(item: SideBarItem) = onItemClick(item)
}
