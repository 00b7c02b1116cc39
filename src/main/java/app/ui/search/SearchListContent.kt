/*
 * Builds a composable lambda that, for a given page index, returns an SlRequestState whose items
 * are shaped according to the view model's SearchListIdentifier. For most identifiers, the raw
 * results from viewModel.getResults() are checked to hold a single expected type. They are then
 * enriched with data loaded asynchronously through produceState or collected from state flows, and
 * mapped into ListItem variants inside remember, so the list is rebuilt only when those inputs
 * change. A few identifiers reuse the view model's ready-made items, and the remaining ones log an
 * error and yield an empty list. Launched effects then run the search whenever queryState changes,
 * collect the view model for the current request holder, load professions for user lists, and turn
 * invalidation bus events into refresh requests.
 */
package app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.search.PlChipModel
import effects.collectInLaunchedEffect
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedExchangeImpl
import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.Exchange
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.MineDexPatientSearchResult
import fr.syvator.app.domain.entities.SearchUser
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.getRoleDisplayName
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import fr.syvator.app.domain.entities.patient.PatientDocument
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.PatientSurveyPostResponse
import fr.syvator.app.domain.entities.patient.PatientVauban
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import patients.tagsLabel
import app.storage.SearchListInvalidationBus
import strings.toStringResource
import app.text.StringResource

import timber.log.Timber
import app.ui.search.SearchLogTag as SearchListNotImplemented

/**
 * Composable producing the [SlRequestState] of a search list, whose items are built
 * according to the view model's [SearchListIdentifier].
 */
fun SearchListContent(
    viewModel: SearchListViewModel,
    invalidationBus: SearchListInvalidationBus,
): @Composable (Int) -> SlRequestState = { index ->
    var hasResults = remember { mutableStateOf(true) }
    val defaultItems = viewModel.items.value
    val searchIdentifier = viewModel.searchIdentifier
    val items = when (searchIdentifier) {
        // Attachments and chat message searches take their items directly from
        // viewModel.collectItems(), with no type check or enrichment here.
        SearchListIdentifier.Attachments,
        SearchListIdentifier.ChatMessageSearch -> viewModel.collectItems()
        is SearchListIdentifier.EntityMembers -> {
            // Ensure the datasource only holds search users
            val datasource = viewModel.getResults()
            // The unchecked cast after remember relies on the takeIf check: a list holding
            // anything other than SearchUser throws IllegalStateException before the cast is
            // reached. An empty result passes, because all() is true for an empty list. Every
            // branch below repeats this same check for its own type.
            @Suppress("UNCHECKED_CAST")
            val users = remember(datasource) {
                datasource.takeIf { it.all { it is SearchUser } }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<SearchUser>
            // Collect full users and populate items
            val fullUsers by produceState<ImmutableList<IAggregatedLightUser>>(persistentListOf(), users) {
                // Until the fetch completes, fullUsers is the empty initial list, so items first
                // render with fullUser null and are rebuilt once the light users arrive; the fetch
                // restarts only when users changes.
                value = viewModel.fetchLightUsers(users.map { it.userSlug }).toImmutableList()
            }
            // Keyed on both the results and the fetched users, so the items are recomputed when
            // either changes and reused otherwise.
            remember(users, fullUsers) {
                users.map {
                    ListItem.EntityMembersItem(
                        member = it,
                        fullUser = fullUsers.find { user -> user.slug == it.userSlug },
                        roles = List(it.roles.size) { index ->
                            val name = it.froms[index].name
                            // The chip list is sized by it.roles but reads it.froms at each index,
                            // so froms must be at least as long as roles or the access throws; for
                            // example, two roles give two chips built from froms[0] and froms[1].
                            val roleDisplayName = it.froms[index].role.getRoleDisplayName()
                            // The chip label is a formatted string resource whose two arguments
                            // are the role display name, itself wrapped as a resource, and the
                            // from's name.
                            PlChipModel(
                                StringResource(
                                    R.string.entity_member_item_role_chip_label,
                                    persistentListOf(StringResource(roleDisplayName), name)
                                )
                            )
                        }.toImmutableList()
                    )
                }.toImmutableList()
            }
        }

        SearchListIdentifier.Exchanges -> {
            // Ensure the datasource only holds exchanges
            val datasource = viewModel.getResults()
            @Suppress("UNCHECKED_CAST")
            val exchanges = remember(datasource) {
                datasource.takeIf { it.all { it is Exchange } }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<Exchange>
            // The users behind the exchanges are refetched whenever the exchanges list changes,
            // and the result starts as an empty list.
            val users by produceState<ImmutableList<FullLightUser>>(persistentListOf(), exchanges) {
                value = viewModel.fetchExchangeUsers(exchanges).toImmutableList()
            }
            // This produceState has no key, so services are fetched once while this branch stays
            // composed and are not refetched when the exchanges change.
            val services by produceState<List<ExchangeService>>(persistentListOf()) {
                value = viewModel.fetchServices()
            }
            // Doctor and sender are each resolved by matching their slug against the same users
            // list, and the service is reduced to its name. Any unmatched slug gives null, which
            // is what every item holds until the fetches finish.
            remember(exchanges, users, services) {
                exchanges.map {
                    ListItem.ExchangeItem(
                        AggregatedExchangeImpl(
                            it,
                            users.find { user -> user.slug == it.doctor },
                            users.find { user -> user.slug == it.sender },
                            services.find { service -> service.slug == it.service }?.name
                        )
                    )
                }.toImmutableList()
            }
        }

        is SearchListIdentifier.MineDexHome -> {
            // Ensure the datasource only holds pain care patients
            val datasource = viewModel.getResults()
            @Suppress("UNCHECKED_CAST")
            val mineDexPatients = remember(datasource) {
                datasource.takeIf {
                    it.all {
                        it is MineDexPatientSearchResult
                    }
                }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<MineDexPatientSearchResult>
            // The doctors are refetched for each new list of MineDex patients.
            val users by produceState<ImmutableList<FullLightUser>>(persistentListOf(), mineDexPatients) {
                value = viewModel.fetchMineDexDoctors(mineDexPatients).toImmutableList()
            }
            // The protocol labels are keyed by protocol value and fetched once, without a key.
            val protocols by produceState<ImmutableMap<String, String>>(persistentMapOf()) {
                value = viewModel.fetchProtocolLabels()
            }
            remember(mineDexPatients, users, protocols) {
                mineDexPatients.map {
                    val label = it.label
                    // doctor joins the labels of every fetched user whose slug is contained in
                    // it.doctor, using the default ", " separator; for example, matches labelled A
                    // and B give "A, B", and no match gives "". Inside joinToString, it is the
                    // user, not the patient. protocol falls back to the raw protocol value when no
                    // label is known, which includes the time before the labels are loaded.
                    ListItem.MineDexPatientItem(
                        data = it,
                        label = label,
                        doctor = users
                            .filter { user -> it.doctor.contains(user.slug) }
                            .joinToString {
                                "${it.label}"
                            },
                        protocol = protocols.get(it.protocol) ?: it.protocol
                    )
                }.toImmutableList()
            }
        }

        SearchListIdentifier.PatientsDocuments -> {
            // Ensure the datasource only holds patient documents
            val datasource = viewModel.getResults()
            @Suppress("UNCHECKED_CAST")
            val patients = remember(datasource) {
                datasource.takeIf { it.all { it is PatientDocument } }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<PatientDocument>
            // This value is collected from canEditDocuments, and every item is rebuilt whenever it
            // changes.
            val hasResults by viewModel.canEditDocuments.collectAsState()
            // Within this branch, hasResults is the collected canEditDocuments value and shadows
            // the outer hasResults state holder.
            remember(patients, hasResults) {
                patients.map {
                    ListItem.PatientDocumentItem(
                        it,
                        canEdit = hasResults,
                    )
                }
                    .toImmutableList()
            }
        }

        SearchListIdentifier.PatientsGeneric -> {
            // Ensure the datasource only holds generic patients
            val datasource = viewModel.getResults()
            @Suppress("UNCHECKED_CAST")
            val patients = remember(datasource) {
                datasource.takeIf { it.all { it is PatientGeneric } }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<PatientGeneric>
            // Items are rebuilt whenever the collected global preferences change, so name
            // formatting follows the current preferences.
            val globalPreferences: GlobalPreferences by viewModel.globalPreferences.collectAsState()
            remember(patients, globalPreferences) {
                patients.map {
                    // The last name is uppercased before formatting, and null parts are passed
                    // through as null. tags holds at most one chip, and it is empty when
                    // tagsLabel() returns null.
                    ListItem.PatientGenericItem(
                        slug = it.slug,
                        name = globalPreferences.formatFullNameWithNullableParts(
                            firstname = it.firstname,
                            lastname = it.lastname?.uppercase()
                        ),
                        tags = listOfNotNull(
                            it.tagsLabel()?.let { label -> PlChipModel(label.toStringResource()) }
                        ).toImmutableList()
                    )
                }.toImmutableList()
            }
        }

        SearchListIdentifier.PatientsVauban -> {

            // Ensure the datasource only holds Vauban patients
            val datasource = viewModel.getResults()
            @Suppress("UNCHECKED_CAST")
            val patients = remember(datasource) {
                datasource.takeIf { it.all { it is PatientVauban } }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<PatientVauban>

            val globalPreferences: GlobalPreferences by viewModel.globalPreferences.collectAsState()
            // Each patient is wrapped together with the current preferences, and the items are
            // recomputed when either the patients or the preferences change.
            remember(patients, globalPreferences) {
                patients.map {
                    ListItem.PatientVaubanItem(
                        AggregatedPatientVauban(
                            it,
                            globalPreferences
                        )
                    )
                }.toImmutableList()
            }

        }

        SearchListIdentifier.PatientSurveyGenericDetailsSurvey -> {

            // Ensure the datasource only holds survey responses
            val datasource = viewModel.getResults()
            @Suppress("UNCHECKED_CAST")
            val responses = remember(datasource) {
                datasource.takeIf { it.all { it is PatientSurveyPostResponse } }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<PatientSurveyPostResponse>

            // remember keeps the same completedBy list instance across recompositions, so the
            // produceState keyed on it restarts only when responses change; responses without
            // completedBy are dropped here.
            val completedBy = remember(responses) {
                responses.mapNotNull { it.completedBy }
            }
            val users by produceState<ImmutableList<IAggregatedLightUser>>(persistentListOf(), completedBy) {
                value = viewModel.fetchLightUsers(completedBy).toImmutableList()
            }
            // Templates are refetched per responses list and start as an empty list, which leaves
            // every title null until they load.
            val templates by produceState<ImmutableList<Config.PatientSurveyTemplate>>(persistentListOf(), responses) {
                value = viewModel.fetchSurveyTemplates(responses).toImmutableList()
            }
            // Each response is paired with the first template whose slug equals response.template,
            // or with null when there is none.
            val responsesWithTemplates = remember(responses, templates) {
                responses.map { response ->
                    response to templates.firstOrNull { it.slug == response.template }
                }
            }
            // completedBy becomes null when the response has no completer or when no fetched user
            // matches its slug.
            remember(responsesWithTemplates, users) {
                responsesWithTemplates.map { (response, template) ->
                    ListItem.PatientSurveyGenericDetailsSurveyItem(
                        title = template?.title,
                        createdDate = response.createdFormatted,
                        completedBy = users
                            .firstOrNull { it.slug == response.completedBy }
                            ?.label,
                        slug = response.slug,
                    )
                }
                    .toImmutableList()
            }
        }

        SearchListIdentifier.Users -> {
            // Ensure the datasource only holds users
            val datasource = viewModel.getResults()
            @Suppress("UNCHECKED_CAST")
            val users = remember(datasource) {
                datasource.takeIf { it.all { it is User } }
                    ?: throw IllegalStateException("Bad datasource")
            } as List<User>
            // Convert users to items
            val csp by viewModel.globalPreferences.collectAsState()
            // Each user's profession is looked up from professionStore while the items are built,
            // and the items are recomputed only when users or csp change.
            remember(users, csp) {
                users.map {
                    ListItem.UserItem(
                        AggregatedUser(
                            it,
                            csp,
                            viewModel.professionStore.getProfession(it.professionSlug)
                        )
                    )
                }.toImmutableList()
            }
        }

        // These identifiers reuse viewModel.items.value as read at the top, copied into an
        // immutable list only when that value changes.
        SearchListIdentifier.Chans,
        is SearchListIdentifier.Entities,
        SearchListIdentifier.PatientsAnthadine,
        SearchListIdentifier.PatientSurveyUrgenceMed,
        SearchListIdentifier.SharedFiles,
        is SearchListIdentifier.VideoConferencing,
        is SearchListIdentifier.VcRecurrence,
        SearchListIdentifier.Vidal -> remember(defaultItems) { defaultItems.toImmutableList() }

        SearchListIdentifier.ChanMembers,
        SearchListIdentifier.ChanMembersEdit,
        SearchListIdentifier.Invitations,
        SearchListIdentifier.PrescriptionDocument,
        SearchListIdentifier.PrescriptionModel,
        SearchListIdentifier.PrescriptionPack -> {
            // Identifiers not handled here are logged as errors under the SearchListNotImplemented
            // tag and produce no items.
            Timber.e(SearchListNotImplemented, "SearchListIdentifier not implemented: $searchIdentifier")
            // remember keeps one empty list instance across recompositions.
            remember { persistentListOf<ListItem>() }
        }
    }
    LaunchedEffect(index) {
        // Runs on first composition and again each time the page index changes.
        hasResults.value = true
    }
    val searchRequestHolder = viewModel.searchRequestHolder
    LaunchedEffect(searchRequestHolder) {
        // Restarts when the request holder instance changes, and each collected emission sets
        // hasResults to true.
        viewModel.collect {
            hasResults.value = true
        }
    }
    val queryState = viewModel.queryState
    LaunchedEffect(queryState) {
        // Starts a search on first composition and again each time queryState changes.
        viewModel.search()
    }
    if (searchIdentifier == SearchListIdentifier.Users) {
        // Because the key is Unit, professions load once while this composable stays in Users
        // mode.
        LaunchedEffect(Unit) {
            viewModel.loadProfessions()
        }
    }
    invalidationBus.channel.collectInLaunchedEffect {
        // Every event received from the invalidation bus channel triggers a refresh of this list.
        viewModel.requestRefresh()
    }
    SlRequestState(
        query = queryState,
        isRefreshing = viewModel.isRefreshing.value,
        searchFilters = searchRequestHolder.request.filters,
        sort = searchRequestHolder.request.sort,
        items = items,
        isSearching = viewModel.isSearching.value
    )
}
