/*
 * Loads one page of a search list and writes it into the state of a SearchListViewModel. run calls
 * fetch, which uses the view model's searchIdentifier to choose a repository and a search call
 * object. fetch casts the shared request to that identifier's request type and runs the call
 * through runInDispatcher. On success, run casts the payload to SearchListResponse and has
 * buildItems map the raw results to ListItem rows, switching on the same identifier. It then
 * updates lastPage, resultsState, items, isRefreshing and hasMorePages, and emits on eventChannel
 * for a first page. On failure, it clears isRefreshing and may post a snackbar.
 */
package app.ui.search

import fr.syvator.app.domain.entities.AggregatedExchangeImpl
import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.OrganizedMessage
import fr.syvator.app.domain.entities.MineDexPatientSearchResult
import fr.syvator.app.domain.entities.SearchUser
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.VcRecurrence
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.Nicknames
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.IPatientSurveyGeneric
import fr.syvator.app.domain.entities.patient.PatientDocument
import fr.syvator.app.domain.entities.patient.PatientSurveyPostResponse
import fr.syvator.app.domain.entities.patient.PatientVauban
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.EntityMembersRequest
import fr.syvator.app.domain.entities.search.request.EntitySearchRequest
import fr.syvator.app.domain.entities.search.request.ExchangeSearchRequest
import fr.syvator.app.domain.entities.search.request.MineDexHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientDocumentSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientGenericSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSearchRequest
import fr.syvator.app.domain.entities.search.request.PatientVaubanSearchRequest
import fr.syvator.app.domain.entities.search.request.SearchMessageRequest
import fr.syvator.app.domain.entities.search.request.SharedFilesSearchListRequest
import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySearchRequest
import fr.syvator.app.domain.entities.search.request.UserHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.VcRecurrenceSearchRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingSearchRequest
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.R
import java.time.ZoneId
import java.util.Date
import app.repository.runInDispatcher
import app.repository.MessageApiSearchContinuation
import app.ui.search.SearchMessageContinuation
import app.ui.search.ChanSearchListContinuation
import app.ui.search.SearchListContinuation
import app.repository.SearchUserAction
import app.repository.PatientSurveySearchCall
import app.ui.search.PatientGenericSearchSuspend
import app.repository.PatientVaubanSearchContinuation
import app.repository.SearchPatientAnthadineContinuation
import app.repository.ApiSearchPatientDocumentContinuation
import app.repository.SharedFilesSearchAction
import app.repository.SurveyPatientGenericDetailsCall
import app.ui.search.HomeSearchCoroutine
import app.repository.VideoConferencingSearchCoroutine
import app.repository.VcRecurrenceSearch
import app.repository.module.MineDexSearchPatient
import app.ui.search.SearchContinuation
import app.search.PlChipModel
import app.search.PlChipAppearance
import results.Outcome
import results.AppError
import app.ui2.PlSnackbarEvent
import app.ui2.FormValidity
import app.text.StringResource
import strings.toStringResource
import utils.DateFormats
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.emptyFlow
import timber.log.Timber

/**
 * Keeps no state of its own. Each run reads its configuration from the view model at call time and
 * writes every result back there, so the request must match the view model's current
 * searchIdentifier.
 */
internal class SlRequestSearchCoroutine(
    private val viewModel: SearchListViewModel,
    private val request: SlRequest<*, *>,
) {
    /**
     * Exceptions thrown inside fetch or buildItems are not turned into an OutcomeError. These
     * include a failed cast, error() and requireNotNull, and they leave run without updating any
     * state. The state properties are written one after another, so a collector of one property
     * can see it change before the next is written.
     */
    suspend fun run() {
        when (val outcome = fetch()) {
            is Outcome.OutcomeError -> {
                // Clearing the flag here lets the loading indicator stop even though resultsState
                // and items keep their previous contents.
                viewModel.isRefreshing.value = false
                // When errorMessage() gives null, the let yields null and pendingEvent is set to
                // null. That replaces any event still pending rather than leaving it in place.
                viewModel.pendingEvent.value = outcome.error.errorMessage()?.let { message ->
                    PlSnackbarEvent(
                        message = message,
                        tag = "search-api-error",
                        style = FormValidity.Error,
                    )
                }
            }

            is Outcome.OutcomeSuccess -> {
                // A null payload returns here before isRefreshing is cleared, so the loading flag
                // keeps its current value. Non-null data of another type fails this cast with
                // ClassCastException.
                val pageResponse = outcome.data as SearchListResponse<Any>? ?: return
                // Items are built before any state is written. buildItems reads canEditDocuments,
                // globalPreferences and professionStore as they are at this moment, not when the
                // request was sent.
                val newItems = buildItems(pageResponse)
                // Stores the total page count reported by this response. Later code can then know
                // how far paging can go, whichever page was just loaded.
                viewModel.requestHolder.lastPage.set(pageResponse.nbPages)
                // Page 1 replaces the held results. Any later page puts its results after those
                // already held. For example, held [a, b] plus a page 2 of [c, d] gives [a, b, c,
                // d].
                viewModel.resultsState.value =
                    if (pageResponse.page == 1) {
                        // Only a page number equal to 1 replaces. A response reporting page 0, or
                        // any other number, is treated as a later page and appended.
                        pageResponse.results.toImmutableList()
                    } else {
                        (viewModel.getResults() + pageResponse.results).toImmutableList()
                    }
                // Follows the same rule as resultsState: page 1 replaces, and a later page's items
                // go after the held items.
                viewModel.items.value =
                    if (pageResponse.page == 1) {
                        // Appends to the current items.value and not to a list captured earlier.
                        // Rows from this page always land after whatever items holds when this
                        // line runs.
                        newItems.toImmutableList()
                    } else {
                        (viewModel.items.value + newItems).toImmutableList()
                    }
                // Cleared only after both results and items are written, so the indicator stops
                // once the new rows are in place.
                viewModel.isRefreshing.value = false
                // For example, page 2 with nbPages 3 gives true, and page 3 with nbPages 3 gives
                // false. Page 1 with nbPages 0 also gives false.
                viewModel.hasMorePages.value = pageResponse.page < pageResponse.nbPages
                if (pageResponse.page == 1) {
                    // Signals only a fresh first page. Appended pages emit nothing, so listeners
                    // react once per new search and not on every scroll load.
                    viewModel.eventChannel.emit(Unit)
                }
            }
        }
    }

    /**
     * Returns the repository's Outcome unchanged. Every branch that calls a repository passes null
     * as the last constructor argument of the call object.
     */
    private suspend fun fetch(): Outcome<*> {
        val searchIdentifier = viewModel.searchIdentifier
        val localTeamId = viewModel.teamId
        // Copying the nullable teamStoreKey into a local val is what lets the null checks in later
        // branches smart-cast it, so teamId and userId can be read directly after the check.
        val localTeamStoreKey = viewModel.teamStoreKey

        // Each branch casts request with a checked cast, so a request of the wrong class throws
        // ClassCastException before any repository is called. The Vidal branch calls no repository
        // and returns an OutcomeError with UnknownError(SearchLogTag). run handles that like any
        // failed search.
        return when (searchIdentifier) {
            is SearchListIdentifier.Chans ->
                viewModel.chanRepository.runInDispatcher(
                    ChanSearchListContinuation(
                        viewModel.chanRepository,
                        localTeamId,
                        request as ChanHomeSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.ChanMembers -> TODO()
            is SearchListIdentifier.ChanMembersEdit -> TODO()

            is SearchListIdentifier.Invitations -> TODO()

            is SearchListIdentifier.Attachments ->
                viewModel.messageRepository.runInDispatcher(
                    MessageApiSearchContinuation(
                        viewModel.messageRepository,
                        localTeamId,
                        request as SearchMessageRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.ChatMessageSearch ->
                viewModel.messageRepository.runInDispatcher(
                    SearchMessageContinuation(
                        viewModel.messageRepository,
                        viewModel.messageStoreKey ?: error("Missing messageStoreKey arg"),
                        request as SearchMessageRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.Entities ->
                viewModel.directoryRepository.runInDispatcher(
                    SearchListContinuation(
                        viewModel.directoryRepository,
                        localTeamId,
                        request as EntitySearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.EntityMembers -> {
                // A missing team store key throws IllegalStateException. It does not become an
                // error outcome, so run posts no snackbar and does not clear isRefreshing.
                if (localTeamStoreKey == null) error("Missing teamStoreKey arg")
                // This branch sends the store key's teamId and userId, not viewModel.teamId.
                // Team-based branches that use localTeamId pass no user.
                viewModel.directoryRepository.runInDispatcher(
                    SearchUserAction(
                        viewModel.directoryRepository,
                        localTeamStoreKey.teamId,
                        localTeamStoreKey.userId,
                        request as EntityMembersRequest,
                        null,
                    ),
                )
            }

            is SearchListIdentifier.Exchanges ->
                viewModel.exchangeRepository.runInDispatcher(
                    SearchContinuation(
                        viewModel.exchangeRepository,
                        localTeamId,
                        request as ExchangeSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.MineDexHome -> {
                // The cast runs first, so a mismatched request fails with ClassCastException even
                // when teamStoreKey is also missing.
                val mineDexRequest = request as MineDexHomeSearchRequest
                // This branch passes the whole store key instead of its fields. A null key here
                // throws IllegalArgumentException from requireNotNull, not the
                // IllegalStateException that error() throws in the other key-based branches.
                viewModel.mineDexRepository.runInDispatcher(
                    MineDexSearchPatient(
                        viewModel.mineDexRepository,
                        requireNotNull(localTeamStoreKey),
                        mineDexRequest,
                        null,
                    ),
                )
            }

            is SearchListIdentifier.PatientsAnthadine ->
                viewModel.patientRepository.runInDispatcher(
                    SearchPatientAnthadineContinuation(
                        viewModel.patientRepository,
                        localTeamId,
                        request as PatientAnthadineSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.PatientsDocuments -> {
                // Same guard as EntityMembers: a null key throws IllegalStateException, and run
                // then writes no state.
                if (localTeamStoreKey == null) error("Missing teamStoreKey arg")
                // Like EntityMembers, this sends the store key's teamId and userId rather than
                // viewModel.teamId.
                viewModel.patientRepository.runInDispatcher(
                    ApiSearchPatientDocumentContinuation(
                        viewModel.patientRepository,
                        localTeamStoreKey.teamId,
                        localTeamStoreKey.userId,
                        request as PatientDocumentSearchRequest,
                        null,
                    ),
                )
            }

            is SearchListIdentifier.PatientsGeneric ->
                viewModel.patientRepository.runInDispatcher(
                    PatientGenericSearchSuspend(
                        viewModel.patientRepository,
                        localTeamId,
                        request as PatientGenericSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.PatientsVauban ->
                viewModel.patientRepository.runInDispatcher(
                    PatientVaubanSearchContinuation(
                        viewModel.patientRepository,
                        localTeamId,
                        request as PatientVaubanSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.PatientSurveyUrgenceMed ->
                viewModel.patientSurveyRepository.runInDispatcher(
                    PatientSurveySearchCall(
                        viewModel.patientSurveyRepository,
                        localTeamId,
                        request as PatientSurveyUrgenceMedSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.PrescriptionDocument -> TODO()
            is SearchListIdentifier.PrescriptionModel -> TODO()
            is SearchListIdentifier.PrescriptionPack -> TODO()

            is SearchListIdentifier.SharedFiles ->
                viewModel.dataRepository.runInDispatcher(
                    SharedFilesSearchAction(
                        viewModel.dataRepository,
                        localTeamId,
                        request as SharedFilesSearchListRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.PatientSurveyGenericDetailsSurvey -> {
                // The request is cast before the key check. When both are wrong,
                // ClassCastException is the one that surfaces.
                val detailsRequest = request as SurveyPatientGenericDetailsSurveySearchRequest
                if (localTeamStoreKey == null) error("Missing teamStoreKey arg")
                // After the guard, localTeamStoreKey is smart-cast to non-null, so its teamId and
                // userId go to the call directly.
                viewModel.patientSurveyRepository.runInDispatcher(
                    SurveyPatientGenericDetailsCall(
                        viewModel.patientSurveyRepository,
                        localTeamStoreKey.teamId,
                        localTeamStoreKey.userId,
                        detailsRequest,
                        null,
                    ),
                )
            }

            is SearchListIdentifier.Users ->
                viewModel.userRepository.runInDispatcher(
                    HomeSearchCoroutine(
                        request as UserHomeSearchRequest,
                        viewModel.userRepository,
                        localTeamId,
                        null,
                    ),
                )

            is SearchListIdentifier.VideoConferencing ->
                viewModel.videoConferencingRepository.runInDispatcher(
                    VideoConferencingSearchCoroutine(
                        viewModel.videoConferencingRepository,
                        localTeamId,
                        request as VideoConferencingSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.VcRecurrence ->
                viewModel.videoConferencingRepository.runInDispatcher(
                    VcRecurrenceSearch(
                        viewModel.videoConferencingRepository,
                        localTeamId,
                        request as VcRecurrenceSearchRequest,
                        null,
                    ),
                )

            is SearchListIdentifier.Vidal ->
                Outcome.OutcomeError(AppError.UnknownError(SearchLogTag))
        }
    }

    /**
     * Each results as List<T> cast is unchecked because of type erasure. An element of the wrong
     * type is not caught at the list cast but only inside map, where the element is first used as
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildItems(pageResponse: SearchListResponse<*>): List<ListItem> {
        // Read again rather than passed in from fetch. Both switches therefore rely on
        // viewModel.searchIdentifier staying the same while one run is in progress.
        val searchIdentifier = viewModel.searchIdentifier
        // Holds only this page's results. Merging with earlier pages happens in run, not here.
        val results = pageResponse.results
        // Identifiers with no branch below only log, which yields an empty list. On page 1 that
        // empties items, while resultsState still receives the raw results.
        val newItems = buildList<ListItem> {
            // Each branch adds one ListItem per result in the order the API returned them, so
            // items and resultsState line up row for row.
            when (searchIdentifier) {
                is SearchListIdentifier.Attachments ->
                    addAll((results as List<Message>).map { message ->
                        val organizedMessage = OrganizedMessage(
                            message = message,
                            displayNickname = false,
                            initialSharingVisibility = true,
                            deliveryStatus = emptyList(),
                            unreadStatusIndex = 0
                        )
                        // Each row gets its own empty Nicknames. No nickname lookup is done for
                        // search rows.
                        val nicknames = Nicknames(null, emptyMap())
                        // Attachment results become plain chat message rows. Nicknames are off,
                        // sharing is visible, there is no delivery status, unreadStatusIndex is 0,
                        // and both flows are empty, so no hidden resources or date headers are
                        // ever emitted.
                        ListItem.Attachments(
                            ChatMessage(
                                organizedMessage = organizedMessage,
                                unreadStatus = null,
                                showHiddenResources = emptyFlow(),
                                nicknameMessage = null,
                                nicknames = nicknames,
                                sharedByMe = false,
                                displayDateHeader = emptyFlow()
                            )
                        )
                    })

                is SearchListIdentifier.Chans ->
                    addAll((results as List<Chan>).map {
                        // One Chan maps to one ChanItem with no extra data.
                        ListItem.ChanItem(chan = it)
                    })

                is SearchListIdentifier.ChatMessageSearch ->
                    addAll((results as List<Message>).map { message ->
                        val organizedMessage = OrganizedMessage(
                            message = message,
                            displayNickname = false,
                            initialSharingVisibility = true,
                            deliveryStatus = emptyList(),
                            unreadStatusIndex = 0,
                        )
                        // Builds exactly the same ListItem.Attachments row as the Attachments
                        // branch. Only the result source differs: this search is scoped by
                        // messageStoreKey instead of by team.
                        val nicknames = Nicknames(null, emptyMap())
                        ListItem.Attachments(
                            ChatMessage(
                                organizedMessage = organizedMessage,
                                unreadStatus = null,
                                showHiddenResources = emptyFlow(),
                                nicknameMessage = null,
                                nicknames = nicknames,
                                sharedByMe = false,
                                displayDateHeader = emptyFlow(),
                            )
                        )
                    })

                is SearchListIdentifier.Entities ->
                    addAll((results as List<Entity>).map {
                        // Wraps each Entity as is. EntityMembers rows below instead get no
                        // aggregatedUser and an empty role list.
                        ListItem.EntityItem(entity = it)
                    })

                is SearchListIdentifier.EntityMembers ->
                    addAll((results as List<SearchUser>).map { user ->
                        ListItem.EntityMembersItem(
                            searchUser = user,
                            aggregatedUser = null,
                            roleFormatted = persistentListOf(),
                        )
                    })

                is SearchListIdentifier.Exchanges ->
                    addAll((results as List<ExchangeImpl>).map { exchange ->
                        ListItem.ExchangeItem(
                            exchange = AggregatedExchangeImpl(
                                exchangeImpl = exchange,
                                reason = null,
                                exchangeTypeResponse = null,
                                messageResponse = null
                            )
                        )
                    })

                is SearchListIdentifier.MineDexHome ->
                    addAll((results as List<MineDexPatientSearchResult>).map { result ->
                        ListItem.MineDexPatientItem(
                            data = result,
                            label = result.patientLastname,
                            doctor = result.doctor.joinToString(" "),
                            protocol = result.protocol,
                        )
                    })

                is SearchListIdentifier.PatientsAnthadine ->
                    addAll((results as List<IPatient>).map { ListItem.PatientGenericItem.fromPatient(it) })

                is SearchListIdentifier.PatientsDocuments ->
                    addAll((results as List<PatientDocument>).map {
                        // Read once per row. All rows in a page normally get the permission value
                        // current while this page is built, not one stored with the document.
                        val canEdit = viewModel.canEditDocuments.value
                        // A later change to canEditDocuments does not update rows that were
                        // already built.
                        ListItem.PatientDocumentItem(
                            document = it,
                            canEdit = canEdit
                        )
                    })

                is SearchListIdentifier.PatientsGeneric ->
                    addAll((results as List<IPatient>).map { ListItem.PatientGenericItem.fromPatient(it) })

                is SearchListIdentifier.PatientsVauban ->
                    addAll((results as List<PatientVauban>).map { vaubanPatient ->
                        ListItem.PatientVaubanItem(
                            patient = AggregatedPatientVauban(
                                patientVauban = vaubanPatient,
                                globalPreferences = viewModel.globalPreferences.value
                            )
                        )
                    })

                is SearchListIdentifier.PatientSurveyUrgenceMed ->
                    addAll((results as List<IPatientSurveyGeneric>).map {
                        // For example, lastname "durand" and firstname "Anne" give "DURAND Anne".
                        // A null lastname gives "Anne", and both null give an empty string.
                        // uppercase() works the same on every device locale.
                        val name = listOfNotNull(
                            it.lastname?.uppercase(), it.firstname
                        ).joinToString(" ")
                        // The last update chip exists only when lastUpdateFormatted is non-null.
                        // Otherwise the row's chip is null and no chip is shown.
                        val updatedAt = it.lastUpdateFormatted?.let { lastUpdateFormatted ->
                            PlChipModel(
                                value = StringResource(
                                    nameRes = R.string.patient_survey_generic_item_last_update_formatted_chips_label,
                                    persistentListOf(lastUpdateFormatted)
                                )
                            )
                        }
                        // A null slug becomes an empty string, so the row always has a non-null
                        // slug.
                        ListItem.SurveyPatientGenericItem(
                            fullName = name,
                            chip = updatedAt,
                            slug = it.slug.orEmpty(),
                        )
                    })

                is SearchListIdentifier.SharedFiles ->
                    addAll((results as List<SharedFiles>).map { sharedFiles ->
                        val nbFiles = sharedFiles.files.size
                        // Each count is used twice: once as the plural quantity that picks the
                        // string form, and once as the format argument.
                        val nbGuests = sharedFiles.guests.size
                        // Tags always start with one status chip and end with the expiration chip,
                        // so a row has two to four chips. The expiration instant is converted to a
                        // date in the device's default time zone. An instant late in a UTC day can
                        // therefore show the next day on a device ahead of UTC. Date.from throws
                        // IllegalArgumentException for an instant beyond Date's range.
                        ListItem.SharedFilesItem(
                            slug = sharedFiles.slug,
                            title = sharedFiles.title,
                            tags = buildList {
                                // Exactly one of the two status chips is added, and it always
                                // comes first in the tags list.
                                if (sharedFiles.running) {
                                    add(
                                        PlChipModel(
                                            value = StringResource(R.string.shared_files_running_chip),
                                            appearance = PlChipAppearance.ColorAppearanceFactory,
                                        )
                                    )
                                } else {
                                    // The not-running state uses the disabled appearance, so the
                                    // two status chips differ in look as well as text.
                                    add(
                                        PlChipModel(
                                            value = StringResource(R.string.shared_files_not_running_chip),
                                            appearance = PlChipAppearance.DisabledAppearanceFactory,
                                        )
                                    )
                                }
                                // The file chip is skipped when there are no files. For example, 3
                                // files and 0 guests give the status chip, a file chip with
                                // quantity 3 and the expiration chip.
                                if (sharedFiles.files.isNotEmpty()) add(
                                    PlChipModel(
                                        value = StringResource(
                                            nameRes = R.plurals.shared_files_file_count_chip,
                                            quantity = nbFiles,
                                            persistentListOf(nbFiles),
                                        ),
                                        appearance = PlChipAppearance.HoverAppearanceFactory,
                                    )
                                )
                                // The guest chip follows the same rule. It is added only when
                                // guests is non-empty, and it always comes after the file chip.
                                if (sharedFiles.guests.isNotEmpty()) add(
                                    PlChipModel(
                                        value = StringResource(
                                            nameRes = R.plurals.shared_files_invitation_count_chip,
                                            quantity = nbGuests,
                                            persistentListOf(nbGuests),
                                        ),
                                        appearance = PlChipAppearance.HoverAppearanceFactory,
                                    )
                                )
                                // Expiration date shown as a local calendar date
                                add(
                                    PlChipModel(
                                        value = Date.from(sharedFiles.expirationDate).toInstant()
                                            .atZone(ZoneId.systemDefault())
                                            .toLocalDate()
                                            .format(DateFormats.dateFormatter)
                                            .toStringResource(),
                                        appearance = PlChipAppearance.HoverAppearanceFactory,
                                    ),
                                )
                            }.toImmutableList()
                        )
                    })

                is SearchListIdentifier.PatientSurveyGenericDetailsSurvey -> addAll(
                    (results as List<PatientSurveyPostResponse>).map {
                        // Fields are copied straight from the response: template becomes the title
                        // and createdFormatted becomes the date, with no further formatting.
                        ListItem.PatientSurveyGenericDetailsSurveyItem(
                            title = it.template,
                            createdDate = it.createdFormatted,
                            completedBy = it.completedBy,
                            slug = it.slug,
                        )
                    }
                )

                is SearchListIdentifier.Users ->
                    addAll((results as List<User>).map {
                        // Each user is combined with the current global preferences and with the
                        // profession that professionStore returns for its professionSlug. The
                        // lookup runs once per row.
                        ListItem.UserItem(
                            item = AggregatedUser(
                                it,
                                viewModel.globalPreferences.value,
                                viewModel.professionStore.getProfession(it.professionSlug)
                            )
                        )
                    })

                is SearchListIdentifier.VideoConferencing ->
                    addAll((results as List<VideoConference>).map {
                        // Each VideoConference is wrapped unchanged.
                        ListItem.VideoConferenceItem(source = it)
                    })

                is SearchListIdentifier.VcRecurrence ->
                    addAll((results as List<VcRecurrence>).map {
                        // Each VcRecurrence is wrapped unchanged.
                        ListItem.VcRecurrenceItem(recurrence = it)
                    })

                is SearchListIdentifier.ChanMembers,
                is SearchListIdentifier.ChanMembersEdit,
                is SearchListIdentifier.Invitations,
                is SearchListIdentifier.PrescriptionDocument,
                is SearchListIdentifier.PrescriptionModel,
                is SearchListIdentifier.PrescriptionPack,
                is SearchListIdentifier.Vidal ->
                    Timber.e(SearchLogTag, "SearchListIdentifier not implemented: $searchIdentifier")
            }
        }
        // Returns a read-only list. run turns it into an immutable list and either uses it as the
        // new items or appends it to them.
        return newItems
    }
}
