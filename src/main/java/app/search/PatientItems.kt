/*
 * Compose UI for search list screens: three clickable row composables for patient documents,
 * generic patient entries and patient surveys, plus two screen-level composables built on a
 * SearchListViewModel. Each row fills the full width, sends taps to the caller's callback and
 * shows its details as chips through PlChips. slRequestContent puts a top bar, driven by the view
 * model's pending event, over a body in a SearchScaffold. searchListContent picks a placeholder
 * and a SearchListConfiguration from the list identifier, and registers filter and selection
 * launchers that pass their results back to the view model. It then hands one collected uiState to
 * the search bar, the header and the item list, so all three read the same state.
 */
package app.search

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import utils.DateFormats
import app.text.StringResource
import app.ui.events.ObserveEvents
import app.ui.search.FilterContract
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import app.ui.search.SearchLogTags
import app.ui.search.SelectionContract
import app.ui.search.ListItem.PatientDocumentItem
import app.ui.search.ListItem.PatientGenericItem
import app.ui.search.ListItem.PatientSurveyGenericDetailsSurveyItem
import app.update.DateConverter
import kotlinx.collections.immutable.persistentListOf
import timber.log.Timber
import app.search.PlChipAppearance.Companion.DisabledAppearanceFactory
import app.search.PlChipAppearance.Companion.HoverAppearanceFactory
import app.search.PlChipAppearance.Companion.EnabledAppearanceFactory as InProgressAppearanceFactory

/**
 * Draws one document row: the title, then a single chip with the creation date. A tap anywhere on
 * the row calls onAttachmentSelected. The trailing overflow button appears only when onPreview is
 * given.
 */
@Composable
internal fun patientDocumentItem(
    item: PatientDocumentItem,
    onAttachmentSelected: () -> Unit,
    onPreview: (() -> Unit)?,
) {
    val document = item.document

    // The end padding is 4dp rather than 16dp, so the optional icon button sits close to the right
    // edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onAttachmentSelected)
            .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
    ) {
        // weight(1f) gives the text column all the width the icon button leaves, which pushes the
        // button to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(document.title)
            Spacer(modifier = Modifier.height(4.dp))
            // The chip text is a StringResource made of a resource id and its format arguments.
            // The argument is document.created, converted by DateConverter and formatted with
            // DateFormats.dateFormatter, so the label receives an already formatted date string.
            PlChips(
                chips = persistentListOf(
                    PlChipModel(
                        text = StringResource(
                            R.string.patient_document_creation_date_label,
                            persistentListOf(
                                DateConverter.toDateTime(document.created).format(DateFormats.dateFormatter),
                            ),
                        ),
                    ),
                ),
            )
        }
        // With a null onPreview the row is only the text column, so a tap can only select the
        // attachment.
        if (onPreview != null) {
            IconButton(
                onClick = onPreview,
                modifier = Modifier.align(Alignment.CenterVertically),
            ) {
                // The contentDescription is null, so accessibility services get no label for this
                // button.
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }
}

/**
 * Draws a patient row with the full name on the left and the item's own chips on the right. A tap
 * passes the item itself, typed as ListItem, to onItemSelected.
 */
@Composable
internal fun selectableItem(
    item: PatientGenericItem,
    onItemSelected: (ListItem) -> Unit,
) {
    // heightIn(min = 42.dp) keeps every row at least 42dp tall, even with short text and no chips,
    // while still letting taller content grow the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 42.dp)
            .clickable { onItemSelected(item) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            item.fullName,
            style = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // The weighted spacer takes up the free width, which keeps the chips against the end of
        // the row whatever the length of the name.
        Spacer(modifier = Modifier.weight(1f))
        PlChips(chips = item.chips)
    }
}

/**
 * Draws a survey row with an optional title and two chips: a status chip and a creation-date chip.
 * The whole row is the only tap target, and it calls onClick.
 */
@Composable
internal fun patientSurveyItem(
    item: PatientSurveyGenericDetailsSurveyItem,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // A null title draws no text, so the row starts directly with the spacer and chips.
            item.title?.let { Text(it) }
            Spacer(modifier = Modifier.height(4.dp))
            val completedBy = item.completedBy
            // The status chip shows who completed the survey, or that it is still in progress
            val statusTitle = if (completedBy != null) {
                // Here the label is resolved with stringResource during composition and then
                // wrapped, unlike the document row, which passes a resource id. For example, a
                // completedBy value of "Dr A" gives the completed-by label formatted with "Dr A".
                StringResource(stringResource(R.string.patient_survey_completed_by_chip_label, completedBy))
            } else {
                StringResource(stringResource(R.string.patient_survey_in_progress_chip_label))
            }
            // Completed surveys use the hover appearance. In-progress surveys use the enabled
            // appearance, imported under the alias InProgressAppearanceFactory.
            val statusAppearance = if (completedBy != null) HoverAppearanceFactory else InProgressAppearanceFactory
            PlChips(
                chips = persistentListOf(
                    PlChipModel(
                        text = statusTitle,
                        appearance = statusAppearance,
                    ),
                    PlChipModel(
                        text = StringResource(
                            stringResource(R.string.patient_survey_created_chip_label, item.createdDate),
                        ),
                        appearance = DisabledAppearanceFactory,
                    ),
                ),
            )
        }
    }
}

/**
 * Wraps a SearchScaffold around a top bar and a body that both use the same view model. The
 * caller's header, content and insets go to the body, and the footer and scaffoldMode go to the
 * scaffold.
 */
@Composable
fun slRequestContent(
    slRequestViewModel: SearchListViewModel,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets? = null,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    scaffoldMode: Int = 2,
    content: @Composable () -> Unit,
) {
    // collectAsState keeps collecting for as long as this composable is in the composition. Each
    // new pending event recomposes the top bar with that event.
    val pendingEvent by slRequestViewModel.pendingEventFlow.collectAsState()

    SearchScaffold(
        modifier,
        { SlRequestTopBar(slRequestViewModel, pendingEvent) },
        footer,
        scaffoldMode,
    ) {
        SlRequestBody(slRequestViewModel, windowInsets, header, content)
    }
}

/**
 * Builds a full search list screen. Most parameters have defaults derived from
 * searchListIdentifier, so callers usually give only the view model and contentPadding.
 */
@Composable
fun searchListContent(
    viewModel: SearchListViewModel,
    modifier: Modifier = Modifier,
    searchListIdentifier: SearchListIdentifier = viewModel.identifier,
    listState: LazyListState = rememberLazyListState(),
    // Placeholder of the search field, depends on the kind of list
    placeholder: String? = when (searchListIdentifier) {
        // This default is evaluated again on every composition, because it is not wrapped in
        // remember, so it follows configuration and locale changes to the string resources.
        SearchListIdentifier.Attachments -> stringResource(R.string.chat_search_message_search_placeholder)
        SearchListIdentifier.Chans -> stringResource(R.string.search_list_chans_query_placeholder)
        SearchListIdentifier.ChanMembers -> stringResource(R.string.chat_details_search_placeholder)
        is SearchListIdentifier.EntityMembers ->
            stringResource(R.string.medical_team_specific_members_team_placeholder)
        SearchListIdentifier.ChanMembersEdit ->
            stringResource(R.string.chan_member_settings_edit_search_placeholder)
        SearchListIdentifier.ChatMessageSearch -> stringResource(R.string.chat_search_message_search_placeholder)
        is SearchListIdentifier.Entities -> stringResource(R.string.directory_search_list_placehodler)
        SearchListIdentifier.Exchanges -> stringResource(R.string.exchange_search_placeholder)
        SearchListIdentifier.PatientsDocuments ->
            stringResource(R.string.search_list_patients_documents_query_placeholder)
        SearchListIdentifier.PatientsAnthadine ->
            stringResource(R.string.search_list_patients_anthadine_query_placeholder)
        SearchListIdentifier.PatientsGeneric ->
            stringResource(R.string.search_list_patients_generic_query_placeholder)
        SearchListIdentifier.PatientSurveyUrgenceMed ->
            stringResource(R.string.search_list_survey_patient_query_placeholder)
        SearchListIdentifier.PatientsVauban ->
            stringResource(R.string.search_list_patients_vauban_query_placeholder)
        SearchListIdentifier.SharedFiles -> stringResource(R.string.shared_files_filter_title_label)
        SearchListIdentifier.PatientSurveyGenericDetailsSurvey ->
            stringResource(R.string.survey_type_filter_title_label)
        SearchListIdentifier.Users -> stringResource(R.string.search_list_users_query_placeholder)
        is SearchListIdentifier.VideoConferencing,
        is SearchListIdentifier.VcRecurrence,
        is SearchListIdentifier.MineDexHome -> null
        // For these identifiers a debug line is logged with the search tag, and the placeholder is
        // a non-null String instead of null.
        SearchListIdentifier.Invitations,
        SearchListIdentifier.PrescriptionDocument,
        SearchListIdentifier.PrescriptionModel,
        SearchListIdentifier.PrescriptionPack,
        SearchListIdentifier.Vidal -> {
            Timber.d(SearchLogTags.SEARCH_TAG)
            String()
        }
    },
    configurations: SearchListConfiguration = remember(searchListIdentifier) {
        // remember is keyed on the identifier, so the configuration is rebuilt only when the
        // identifier changes, not on each recomposition. The four booleans are positional, so
        // adding a case means matching the parameter order of SearchListConfiguration.
        when (searchListIdentifier) {
            SearchListIdentifier.Attachments,
            SearchListIdentifier.ChatMessageSearch -> SearchListConfiguration(true, true, true, false)
            SearchListIdentifier.Chans,
            SearchListIdentifier.ChanMembers,
            SearchListIdentifier.ChanMembersEdit,
            is SearchListIdentifier.Entities,
            SearchListIdentifier.Exchanges,
            SearchListIdentifier.Invitations,
            SearchListIdentifier.PatientsAnthadine,
            SearchListIdentifier.PatientsGeneric,
            SearchListIdentifier.PatientsDocuments,
            SearchListIdentifier.PatientSurveyGenericDetailsSurvey,
            SearchListIdentifier.PatientSurveyUrgenceMed,
            SearchListIdentifier.PatientsVauban,
            SearchListIdentifier.SharedFiles -> SearchListConfiguration(true, false, true, true)
            is SearchListIdentifier.EntityMembers -> SearchListConfiguration(true, true, false, true)
            is SearchListIdentifier.MineDexHome,
            is SearchListIdentifier.VideoConferencing -> SearchListConfiguration(false, true, true, true)
            SearchListIdentifier.Users,
            SearchListIdentifier.Vidal -> SearchListConfiguration(true, true, true, true)
            // These prescription identifiers log the search tag each time the configuration is
            // computed. Because of the remember key, that happens once per identifier.
            SearchListIdentifier.PrescriptionDocument,
            SearchListIdentifier.PrescriptionModel,
            SearchListIdentifier.PrescriptionPack -> {
                Timber.d(SearchLogTags.SEARCH_TAG)
                SearchListConfiguration(true, true, true, true)
            }
            is SearchListIdentifier.VcRecurrence -> SearchListConfiguration(false, false, false, true)
        }
    },
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(onAny = { keyboardController?.hide() }),
    focusRequester: FocusRequester = remember { FocusRequester() },
    contentPadding: PaddingValues,
    emptyListMessage: StringResource? = null,
    isSelectable: Boolean? = null,
    searchEntityHeader: (@Composable () -> Unit)? = null,
    header: @Composable () -> Unit = {},
    footer: (@Composable () -> Unit)? = null,
    // Rows drawn in their lazy-list item's scope with their index, in place of listItems
    resultItem: (@Composable LazyItemScope.(Int, ListItem) -> Unit)? = null,
    listItems: @Composable () -> Unit = {},
) {
    // Collection is lifecycle-aware: it pauses while the lifecycle is below STARTED, so no state
    // updates arrive while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Each scroll-to-top event jumps straight to index 0 without animation.
    ObserveEvents(viewModel.scrollToTopEvents) { listState.scrollToItem(0) }

    // Both launchers must be registered during composition. Their results go to onFilterResult and
    // onSelectionResult, which keeps the view model as the single place that handles returned
    // data.
    val filterLauncher = rememberLauncherForActivityResult(FilterContract()) { viewModel.onFilterResult(it) }
    val selectionLauncher =
        rememberLauncherForActivityResult(SelectionContract()) { viewModel.onSelectionResult(it) }

    // The search field is shown when the list allows it or when an entity header is given
    val showSearchBar = configurations.searchEnabled || searchEntityHeader != null

    SearchListLayout(
        {
            SearchListSearchBar(
                showSearchBar,
                searchEntityHeader,
                configurations,
                placeholder,
                keyboardOptions,
                keyboardActions,
                focusRequester,
                uiState,
            )
        },
        {
            // The header gets both launchers, the identifier and the selectable flag, so any
            // filter or selection flow started from the header returns through the callbacks
            // registered above.
            SearchListHeader(
                showSearchBar,
                configurations,
                selectionLauncher,
                searchListIdentifier,
                uiState,
                isSelectable,
                filterLauncher,
                header,
            )
        },
        modifier
            .fillMaxSize()
            .padding(top = contentPadding.calculateTopPadding()),
        false,
        null,
        4,
    ) {
        // The items receive the resultItem and listItems lambdas as well as the footer and
        // empty-list message, together with the same uiState and listState used above. As a
        // result, scroll-to-top events act on the list that is drawn here.
        SearchListItems(
            viewModel,
            configurations,
            listState,
            contentPadding,
            emptyListMessage,
            footer,
            listItems,
            uiState,
            resultItem,
        )
    }
}
