/*
 * Runs a message search for one team and publishes the hits, with their resolved sender, recipient
 * and channel, as a sorted list in state. Each value collected from searchRequest cancels the
 * previous run, queries searchRepository, then merges in a page of local hits from
 * messageRepository. Raw hits are kept in messages, and init turns them into SearchMessage items
 * through the results pipeline. loading turns true when a request starts and false once a list,
 * empty or sorted, is emitted. A failed remote search puts one event in snackbarMessage until
 * onPlSnackbarEventConsumed clears it.
 */
package fr.syvator.app.ui.search

import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.TeamApiRepository
import app.repository.UserRepository
import app.repository.searchMessage
import results.Outcome
import app.store.Store
import app.text.StringResource
import utils.DateFormats
import kotlinx.coroutines.Deferred
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IOrganizedMessage
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.OrganizedMessage
import fr.syvator.app.domain.entities.search.SearchMessageRequest
import fr.syvator.app.domain.entities.userSlugs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.collections.immutable.persistentListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZoneOffset
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

class SearchMessageViewModel(
    chanRepository: ChanRepository,
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    internal val messageRepository: MessageRepository,
    internal val searchRepository: TeamApiRepository,
    internal val userSlugStore: Store<String, String>,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException with this message when the saved state has no
     * "team", so the view model cannot be built without one.
     */
    internal val team: String = checkNotNull(savedStateHandle.get<String>("team")) {
        "SearchMessageViewModel: team arg not found"
    }

    /**
     * These stay uninitialised until the first non-null request, so requestLauncher checks
     * isInitialized before cancelling them.
     */
    private lateinit var searchJob: Deferred<*>
    private lateinit var messageJob: Deferred<*>

    /** The coroutine running the current request, up to its results collection. */
    private var requestJob: Job? = null

    /**
     * Requests collected with collectLatest in init; mutableSearchRequest below is the request
     * currently being run, re-emitted at the start of each run (null included).
     */
    internal val searchRequest: MutableStateFlow<SearchMessageRequest?> = MutableStateFlow(null)
    internal val mutableSearchRequest: MutableStateFlow<SearchMessageRequest?> =
        MutableStateFlow(null)
    val searchRequestView = mutableSearchRequest.asStateFlow()

    /**
     * Emitted values are copies made from mutableState.value, so only loading or dataSource change
     * per emission.
     */
    internal val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    /**
     * Set first from the remote hits, then possibly replaced by the remote and local hits
     * concatenated; a new list restarts the results pipeline.
     */
    private val messages = MutableStateFlow(listOf<Message>())

    /** The hits of the current search, as the search coroutines add to them. */
    internal val mutableMessages: MutableStateFlow<List<Message>> get() = messages

    /** A failed search's message, until the snackbar host has shown it. */
    internal val mutableSnackbarMessage = MutableStateFlow<PlSnackbarEvent?>(null)
    val snackbarMessage: StateFlow<PlSnackbarEvent?> = mutableSnackbarMessage.asStateFlow()

    /** The pending query's search start (SearchQueryChangeHandler sets and cancels it). */
    internal var queryJob: Job? = null

    /** The search text changed: SearchQueryChangeHandler. */
    fun setQuery(query: String) = SearchQueryChangeHandler(this)(query)

    /** The snackbar host has shown [event]: it is cleared unless a newer one took its place. */
    @Suppress("UNUSED_PARAMETER")
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        // Clears the event only if the current value still equals [event], so a newer failure
        // posted meanwhile is kept.
        mutableSnackbarMessage.compareAndSet(event, null)
    }

    /**
     * Pairs an OrganizedMessage with the users and channel resolved for it; every
     * IOrganizedMessage member is delegated to source, so sender, user, dateTime and id come from
     * it.
     */
    class SearchMessage(
        val source: OrganizedMessage,
        val senderUser: FullUser?,
        val toUser: FullUser?,
        val toChan: Chan?,
    ) : IOrganizedMessage by source {

        /**
         * Computed once at construction: a recipient user takes precedence over a channel, and
         * with neither the label is empty; a missing sender gives an empty label, e.g. sender
         * unknown and toChan "general" gives args ("", "general", date).
         */
        val description = senderUser?.label.orEmpty().let { label ->
            val date = DateFormats.dateTimeFormatter.format(source.dateTime)

            when {
                toUser != null -> StringResource(
                    R.string.search_home_message_item_label_to_user,
                    persistentListOf(label, toUser.label, date)
                )
                toChan != null -> StringResource(
                    R.string.search_home_message_item_label_to_chan,
                    persistentListOf(label, toChan.name, date)
                )
                else -> StringResource.EMPTY
            }
        }


        /** The line under the hit's text: who sent it, to whom, when. */
        val subtitle: StringResource get() = description

        /**
         * Equality covers the four constructor values only, so wrappers built from equal parts
         * compare equal, which lets a StateFlow treat such lists as unchanged.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchMessage) return false

            if (source != other.source) return false
            if (senderUser != other.senderUser) return false
            if (toUser != other.toUser) return false
            if (toChan != other.toChan) return false

            return true
        }

        /**
         * Same fields as equals, combined with the usual 31 multiplier; null parts count as 0.
         */
        override fun hashCode(): Int {
            var result = source.hashCode()
            result = 31 * result + (senderUser?.hashCode() ?: 0)
            result = 31 * result + (toUser?.hashCode() ?: 0)
            result = 31 * result + (toChan?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SearchMessage(source=$source, senderUser=$senderUser, toUser=$toUser, toChan=$toChan)"
        }
    }

    /**
     * dataSource holds the already sorted, deduplicated hits; loading is true from a request's
     * start until its list is emitted.
     */
    data class State(
        val dataSource: List<SearchMessage> = emptyList(),
        val loading: Boolean = false,
    ) {
        /** The hits as the result list shows them. */
        val results: List<SearchMessage> get() = dataSource
    }

    /**
     * messages are wrapped without tracks and without the user shown; flatMapLatest drops the
     * previous combine whenever messages emits, so lookups always match the latest list.
     */
    init {
        val results = messages
            .map { items ->
                items.map { item ->
                    OrganizedMessage(
                        source = item,
                        displayUser = false,
                        displayDate = true,
                        tracks = emptyList(), // No tracks in search result
                        tracksOverflow = 0, // No tracks overflow
                    )
                }
            }
            .flatMapLatest { messages ->
                val userSlugs = messages.userSlugs()

                // Messages with no chan are skipped, so the channel query only gets the slugs
                // present.
                val chanSlugs = messages
                    .mapNotNull { message -> message.chan }

                // A one-shot flow so the message list can take part in combine with the observed
                // flows.
                val votes = flowOf(messages)

                val chans = chanRepository.observeChans(teamSlug = team, slugs = ArrayList(chanSlugs))

                // observeUsers' value is ignored, but each of its emissions reruns the mapping;
                // lookups take the first slug match or null, and the channel list may hold null
                // entries.
                combine(
                    votes,
                    chans,
                    userRepository.observeUsers(team),
                    userRepository.getUsers(team, userSlugs)
                ) { orgMessages, channels, _, users ->
                    orgMessages.map { msg ->
                        SearchMessage(
                            msg,
                            users.find { msg.sender == it.slug },
                            users.find { msg.user == it.slug },
                            channels.find { msg.chan == it?.slug }
                        )
                    }
                }
            }

        // Besides the request collector, a second collector copies every results emission into
        // dataSource while loading is true, so hits show before the sorted list arrives.
        viewModelScope.launch {
            // Cancels any running remote search, local search and request coroutine before
            // starting the next, so only one request writes to messages and state at a time.
            val requestLauncher: (SearchMessageRequest?) -> Unit = { search ->

                // Cancel already launched request.
                if (this@SearchMessageViewModel::searchJob.isInitialized &&
                    searchJob.isActive
                ) {
                    searchJob.cancel()
                }

                // Cancel already launched request.
                if (this@SearchMessageViewModel::messageJob.isInitialized &&
                    messageJob.isActive
                ) {
                    messageJob.cancel()
                }

                requestJob?.cancel()

                requestJob = viewModelScope.launch {
                    // Emitted before anything else so searchRequestView reflects the request now
                    // being run, null included.
                    mutableSearchRequest.emit(search)

                    if (search != null) {
                        // Set by searchJob when the remote list comes pre-ordered, and read by
                        // messageJob only after awaiting searchJob, so the local query then skips
                        // date ordering.
                        var haveOrder = false

                        mutableState.emit(
                            mutableState.value.copy(
                                loading = true
                            )
                        )

                        // Remote search with no page or limit; an unordered list is sorted by
                        // dateTime ascending before emission, and any non-success outcome yields
                        // null, posting a snackbar only when it is an OutcomeError with a message.
                        searchJob = async {
                            searchRepository.searchMessage(team, search, page = null, limit = null)
                                .let { messagesResult ->
                                    when (messagesResult) {
                                        is Outcome.OutcomeSuccess -> {
                                            if (messagesResult.data.haveOrder) {
                                                haveOrder = true
                                                messages.emit(messagesResult.data.list)
                                            } else {
                                                messages.emit(messagesResult.data.list.sortedBy { it.dateTime })
                                            }
                                            messagesResult.data
                                        }
                                        else -> (messagesResult as? Outcome.OutcomeError)?.error?.errorMessage()?.let { mutableSnackbarMessage.value = createSnackbarEvent(it) }.let { null }
                                    }
                                }
                        }

                        // Awaits searchJob first because it reads the messages and haveOrder that
                        // search wrote; the local page is 20 long, e.g. page 2 gives offset 40.
                        messageJob = async {
                            searchJob.await()
                            val localSearchResult = messageRepository.searchMessages(
                                team,
                                search.deepSearchQuery,
                                orderByDateTime = !haveOrder,
                                descending = search.descending,
                                offset = search.page * 20,
                                limit = 20
                            )

                            val searchResultMessage = messages.value

                            // Local hits whose internalId already appears among the remote hits
                            // are dropped.
                            val localSearchResultMessage = localSearchResult
                                .filter {
                                    searchResultMessage.none { search -> search.internalId == it.internalId }
                                }

                            // Merging happens only when the remote list is non-empty; local hits
                            // alone are never emitted.
                            val searchResultDateTimeLast = searchResultMessage.lastOrNull()?.dateTime
                            val localSearchResultDateTimeLast = localSearchResultMessage.lastOrNull()?.dateTime

                            if (searchResultDateTimeLast != null) {
                                if (localSearchResultDateTimeLast != null) {
                                    // Both branches append the local hits after the remote ones;
                                    // when both last dateTimes are equal nothing is emitted.
                                    if (searchResultDateTimeLast < localSearchResultDateTimeLast) {
                                        // Concat
                                        messages.emit(
                                            searchResultMessage + localSearchResultMessage
                                        )
                                    } else if (localSearchResultDateTimeLast < searchResultDateTimeLast) {
                                        // Concat
                                        messages.emit(
                                            searchResultMessage + localSearchResultMessage
                                        )
                                    }
                                } else {
                                    // Concat
                                    messages.emit(
                                        searchResultMessage + localSearchResultMessage
                                    )
                                }
                            }
                        }

                        // Awaited so the emptiness check below sees the merged list.
                        messageJob.await()

                        // An empty result ends loading at once without subscribing to results.
                        if (messages.value.isEmpty()) {
                            mutableState.emit(
                                mutableState.value.copy(
                                    loading = false,
                                    dataSource = emptyList()
                                )
                            )
                        } else {
                            // collect keeps running for every new results or favourites emission
                            // until the request coroutine is cancelled by the next request.
                            combine(
                                results,
                                userSlugStore.valuesListFlow
                            ) { items, slugs -> items to slugs }
                                .collect { (items, favorite) ->
                                    mutableState.emit(
                                        mutableState.value.copy(
                                            loading = false,
                                            dataSource = items
                                                .sortedWith(compareBy<SearchMessage> {
                                                    // false sorts before true, so hits whose sender is a
                                                    // favourite slug come first; the next two keys do
                                                    // the same for the recipient user and the channel
                                                    // owner.
                                                    !favorite.orEmpty().contains(it.sender)
                                                }.thenBy {
                                                    !favorite.orEmpty()
                                                        .contains(it.user)
                                                }.thenBy {
                                                    !favorite.orEmpty()
                                                        .contains(it.toChan?.owner) // Keep favorite channel
                                                }.thenBy {
                                                    // compareBy puts null keys before non-null ones, so
                                                    // hits without a recipient user group first here.
                                                    it.toUser?.label?.uppercase() // Group direct message by owner label
                                                }.thenBy {
                                                    it.toChan?.name?.uppercase() // Group channel by name
                                                }.thenBy {
                                                    it.senderUser?.label?.uppercase() // Group other message by sender label
                                                }.thenBy {
                                                    // Negating epoch millis reverses the order, e.g.
                                                    // 2000 and 1000 become -2000 and -1000, putting the
                                                    // newer first; UTC is only a fixed offset for
                                                    // comparison.
                                                    if (search.descending) {
                                                        -it.dateTime.toInstant(ZoneOffset.UTC).toEpochMilli()
                                                    } else {
                                                        it.dateTime.toInstant(ZoneOffset.UTC).toEpochMilli()
                                                    }
                                                })
                                                .distinctBy { it.id }
                                        )
                                    )

                                    // Only ends this emission's lambda; collection goes on.
                                    return@collect
                                }
                        }

                    } else {
                        // A null request clears the list and ends loading.
                        mutableState.emit(
                            mutableState.value.copy(
                                loading = false,
                                dataSource = emptyList()
                            )
                        )
                    }
                }
            }

            // Invoke when state store data
            launch {
                // While a search is loading, copies each results emission into dataSource and
                // leaves loading untouched.
                results
                    .collectLatest { data ->
                        mutableState.getAndUpdate { state ->
                            if (state.loading) state.copy(dataSource = data) else state
                        }
                    }
            }

            // Invoke when search screen request change
            launch {
                // requestLauncher itself cancels the previous run, since the coroutine it starts
                // lives in viewModelScope rather than in this collector.
                searchRequest
                    .collectLatest(requestLauncher)
            }
        }
    }
}
