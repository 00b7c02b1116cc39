/*
 * Hosts a videoconferencing home screen built in Compose inside a fragment: a tab row and a
 * horizontal pager show one list per tab exposed by the home view model. The recurrences tab is
 * backed by one search-list view model and every other tab by a second one, each with its own
 * snackbar host. Tab clicks both dispatch a SelectTab action and scroll the pager, while a
 * LaunchedEffect re-copies the view model's tab set and resets the pager when its page no longer
 * exists. A menu item, registered in onViewCreated, sets showJoinDialog, which the composition
 * reads to show a dialog that checks and reformats a typed join code and opens it on confirm.
 * onResume sets the toolbar title from a team-specific string.
 */
package fr.syvator.app.ui.videoconferencing.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import java.util.EnumSet
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.storage.SharedPreferencesHelper
import app.resources.teamStringRes
import app.resources.teamStringResource
import app.ui.search.SearchListViewModel
import app.ui.search.ListItem as SearchListItem
import app.ui2.PlSnackbarEventHost
import app.text.StringResource
import app.form.pager.AppTheme
import app.flow.withPrevious
import app.conference.VideoConferenceTab
import app.conference.VideoConferenceItemRenderer
import app.conference.SearchListItemContent
import app.conference.VideoConferencingHomeAction
import app.conference.VideoConferencingHomeBase
import app.conference.HomeFragmentArgs
import app.conference.VideoConferencingHomeFragmentDirections
import app.conference.VideoConferencingHomeViewModel
import app.conference.formatJoinCode
import app.conference.joinCodeRegex
import app.conference.ShareLinkAction
import app.conference.lazyViewModel
import app.conference.MiscActionLambda
import app.conference.VideoCallStopAction
import app.conference.HomeActionLambda
import androidx.lifecycle.viewmodel.CreationExtras

@AndroidEntryPoint
class VideoConferencingHomeFragment : VideoConferencingHomeBase() {

    /**
     * Supplies the team used for the toolbar title in onResume and for the dialog's label text.
     */
    internal val navArgs by navArgs<HomeFragmentArgs>()
    private val viewModel by viewModels<VideoConferencingHomeViewModel>()
    /**
     * Compose state read by the composition in onCreateView, so each write recomposes and adds or
     * removes JoinDialog; it is written only through setJoinDialogVisible, from the menu item and
     * the dialog's buttons.
     */
    internal val showJoinDialog = mutableStateOf(false)

    /** The home's snackbar over both lists (RecurrencesScreenEffect and SearchListEffect). */
    val homeState = HomeState()

    @Inject
    lateinit var navigator: SharedPreferencesHelper

    /**
     * The two SearchListViewModel properties are requested under different key strings, which lets
     * the conference tab and the recurrence tab keep separate queries, items and pending events;
     * each gets its creation extras from a lambda object cast to a CreationExtras producer.
     */
    val videoConferencingViewModel by lazyViewModel<SearchListViewModel>(
        "video-conferencing-view-model",
        extrasProducer = MiscActionLambda(0, this) as () -> CreationExtras
    )
    val recurrenceViewModel by lazyViewModel<SearchListViewModel>(
        "recurrence-view-model",
        extrasProducer = VideoCallStopAction(0, this) as () -> CreationExtras
    )
    /**
     * The item is added with id 1, and onMenuItemSelected matches that same literal, so changing
     * one means changing the other; returning false for other ids leaves those items to other
     * handlers.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.add(0, 1, 0, getString(R.string.vc_home_join_with_code_menu_label)).apply {
                setIcon(R.drawable.login_24px)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                1 -> {
                    setJoinDialogVisible(true)
                    true
                }
                else -> false
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val coroutineScope = rememberCoroutineScope()
                // Collected with the lifecycle, so state changes are only picked up while the
                // fragment's lifecycle is at least started.
                val uiState = viewModel.state.collectAsStateWithLifecycle().value
                // Keyed on viewModel so the same function reference is reused across
                // recompositions instead of a new bound reference each time.
                val dispatch = remember(viewModel) { viewModel::process }
                // A local EnumSet copy, so the pager iterates tabs in enum declaration order: page
                // index i is always the i-th tab in that order, whatever order the view model
                // listed them in.
                val tabs = remember { mutableStateOf(EnumSet.copyOf(uiState.tabs)) }
                // The page count lambda reads the copied set, so the pager's page count follows
                // every update made by the effect below.
                val pagerState = rememberPagerState { tabs.value.size }
                val isSearchActive = remember(videoConferencingViewModel) {
                    // True while the conference list's query text is non-empty; the initial false
                    // is used until the first emission, and the value only decides whether the
                    // create button is shown.
                    snapshotFlow { videoConferencingViewModel.queryState.value.text }.map { it.isNotEmpty() }
                }.collectAsStateWithLifecycle(false)
                // Remembered per fragment and wrapped in rememberUpdatedState so the lambda handed
                // to each page stays the latest one even if the composition keeps an older
                // capture.
                val onNavigate = remember(this@VideoConferencingHomeFragment) {
                    { directions: NavDirections -> findNavController().navigate(directions) }
                }
                val currentOnNavigate = rememberUpdatedState(onNavigate)
                // Keep the displayed tabs in sync with the ones exposed by the view model.
                LaunchedEffect(uiState.tabs) {
                    tabs.value = EnumSet.copyOf(uiState.tabs)
                    // Example: with three tabs and the pager on page 2, a new set of two tabs
                    // gives 2 >= 2, so the pager jumps to page 0; if the page still exists it is
                    // kept, even when it now shows a different tab.
                    if (pagerState.currentPage >= tabs.value.size) {
                        pagerState.scrollToPage(0)
                    }
                }
                AppTheme(false) {
                    Scaffold(
                        topBar = {
                            TabRow(selectedTabIndex = pagerState.currentPage) {
                                tabs.value.forEachIndexed { index, tab ->
                                    Tab(
                                        selected = pagerState.currentPage == index,
                                        onClick = {
                                            dispatch(VideoConferencingHomeAction.SelectTab(tab))
                                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                                        },
                                        text = { Text(stringResource(tab.labelRes)) }
                                    )
                                }
                            }
                        }
                    ) { padding ->
                        HorizontalPager(state = pagerState) { page ->
                            when (tabs.value.elementAt(page)) {
                                // elementAt walks the EnumSet to the page's position; RECURRENCES
                                // gets the recurrence list, and any other tab value gets the
                                // conference list with its search state.
                                VideoConferenceTab.RECURRENCES -> recurrenceContent(
                                    padding,
                                    Modifier.fillMaxSize(),
                                    currentOnNavigate.value
                                )
                                else -> videoConferencingContent(
                                    isSearchActive.value,
                                    padding,
                                    Modifier.fillMaxSize(),
                                    currentOnNavigate.value
                                )
                            }
                        }
                    }
                    // Composed after the Scaffold inside the same theme, so the dialog appears
                    // over whichever page is current.
                    if (showJoinDialog.value) {
                        JoinDialog()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resolved again on every resume, so a change of team string applies when returning to the
        // screen; a null result leaves the current toolbar title unchanged.
        val title = StringResource(
            teamStringRes(R.string.video_conferencing_fragment_home_label, navArgs.team),
            persistentListOf()
        ).resolve(requireContext())
        if (title != null) {
            setToolbarTitle(title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not add a second join item.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
    }

    @Composable
    fun JoinDialog() {
        // Remembered inside JoinDialog, which leaves the composition when the dialog closes, so
        // each opening starts with an empty field and a false validity flag.
        val textFieldState = rememberTextFieldState()
        val focusRequester = remember { FocusRequester() }
        val interactionSource = remember { MutableInteractionSource() }
        val isCodeValid = remember { mutableStateOf(false) }
        // Keyed on the field state, so one collector runs per opening of the dialog. The validity
        // check runs on each emitted text before formatJoinCode rewrites it; a rewrite that
        // changes the field is read again by snapshotFlow and checked on a later pass.
        LaunchedEffect(textFieldState) {
            snapshotFlow { textFieldState.text }
                // A join code is valid when it has exactly 9 characters matching the expected pattern.
                .onEach { text ->
                    isCodeValid.value = text.length == 9 && joinCodeRegex.matchEntire(text) != null
                }
                .withPrevious()
                // Reformat the typed code from the previous and the current input.
                .collect { (previous, current) ->
                    textFieldState.edit {
                        // On the first emission previous is null and is passed as an empty string,
                        // so typing "abc" first calls formatJoinCode with "" and "abc"; replace
                        // from 0 to length swaps the whole buffer for the formatted result.
                        replace(0, length, formatJoinCode((previous ?: "").toString(), current.toString()))
                    }
                }
        }
        // Confirm hides the keyboard and closes the dialog before opening the conference page of
        // the field text as displayed. The button is enabled only while the code passes the check
        // above.
        AlertDialog(
            onDismissRequest = { setJoinDialogVisible(false) },
            confirmButton = {
                val keyboardController = LocalSoftwareKeyboardController.current
                val uriHandler = LocalUriHandler.current
                Button(
                    onClick = {
                        keyboardController?.hide()
                        setJoinDialogVisible(false)
                        ShareLinkAction(uriHandler, this@VideoConferencingHomeFragment, textFieldState)()
                    },
                    enabled = isCodeValid.value
                ) {
                    // Uses the platform's own OK and Cancel strings rather than app resources.
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { setJoinDialogVisible(false) }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(stringResource(R.string.vc_home_join_with_code_menu_label))
            },
            text = {
                Column {
                    // Team-specific label above the field, resolved from navArgs.team like the
                    // toolbar title.
                    Text(
                        text = teamStringResource(
                            R.string.video_conferencing_join_with_code_dialog_label,
                            navArgs.team
                        ),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(Modifier.height(8.dp))
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
                        BasicTextField(
                            state = textFieldState,
                            modifier = Modifier.focusRequester(focusRequester),
                            interactionSource = interactionSource
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun recurrenceContent(
        contentPadding: PaddingValues,
        modifier: Modifier,
        onNavigate: (NavDirections) -> Unit
    ) {
        // Each search-list view model has its own pending event flow, so the recurrence and
        // conference tabs show and consume their snackbar events independently.
        val eventState = recurrenceViewModel.pendingEventFlow.collectAsStateWithLifecycle()
        // The host is keyed on the event value, so each distinct event is shown once.
        // Re-emitting an equal value does not show it again.
        PlSnackbarEventHost(
            event = eventState.value,
            onPlSnackbarEventConsumed = recurrenceViewModel::handleEvent
        )
        // No floating action button is given here, so the recurrence list uses the empty default
        // slot.
        SearchListContent(
            viewModel = recurrenceViewModel,
            modifier = modifier,
            contentPadding = contentPadding,
            content = { index, item ->
                SearchResultRow(index, item)
            }
        )
        // A recurrence's failed removal (DeleteRecurrenceSuspend).
        PlSnackbarEventHost(
            event = viewModel.snackbarEvent.collectAsStateWithLifecycle().value,
            onPlSnackbarEventConsumed = { _, _ -> viewModel.snackbarEvent.value = null }
        )
    }

    @Composable
    fun videoConferencingContent(
        isSearchActive: Boolean,
        contentPadding: PaddingValues,
        modifier: Modifier,
        onNavigate: (NavDirections) -> Unit
    ) {
        // Events are consumed through the conference view model's handleEvent, separate from the
        // recurrence tab's host.
        val eventState = videoConferencingViewModel.pendingEventFlow.collectAsStateWithLifecycle()
        // The host is keyed on the event value, so each distinct event is shown once per
        // change.
        PlSnackbarEventHost(
            event = eventState.value,
            onPlSnackbarEventConsumed = videoConferencingViewModel::handleEvent
        )
        SearchListContent(
            viewModel = videoConferencingViewModel,
            modifier = modifier,
            contentPadding = contentPadding,
            floatingActionButton = {
                if (!isSearchActive) {
                    // The create action (HomeActionLambda kind 0): the creation form for the team.
                    val createAction = remember(this@VideoConferencingHomeFragment) { HomeActionLambda(0, this@VideoConferencingHomeFragment) }
                    // Shown only while the query is empty, so the create button disappears during
                    // a search and comes back when the text is cleared.
                    FloatingActionButton(
                        onClick = { createAction() }
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            },
            content = { index, item ->
                SearchResultRow(index, item)
            }
        )
    }

    /** The results of [viewModel] in a list, with an optional floating action button. */
    @Composable
    private fun SearchListContent(
        viewModel: SearchListViewModel,
        modifier: Modifier,
        contentPadding: PaddingValues,
        floatingActionButton: @Composable () -> Unit = {},
        content: @Composable LazyItemScope.(Int, SearchListItem) -> Unit
    ) {
        // Items come from the view model passed in, so the same list layout serves both tabs with
        // different data.
        val items = viewModel.collectItems()
        // The caller's contentPadding, not the inner Scaffold's padding, is applied to the list,
        // so the outer tab-row padding is what offsets the items.
        Scaffold(modifier = modifier, floatingActionButton = floatingActionButton) { innerPadding ->
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = contentPadding) {
                // itemsIndexed gives the content lambda each item's position in the list along
                // with the item itself.
                itemsIndexed(items) { index, item -> content(index, item) }
            }
        }
    }

    /**
     * One result, by the renderers: a conference's row opens its details; a recurrence's row removes it
     * with its remove button.
     */
    @Composable
    private fun LazyItemScope.SearchResultRow(index: Int, item: SearchListItem) {
        // Inside this function viewModel is the fragment's home view model, not a search-list one,
        // so recurrence rows send their events to its onEvent; conference rows use a renderer
        // remembered per fragment, and any other item type renders nothing.
        when (item) {
            is SearchListItem.VideoConferenceItem -> remember(this@VideoConferencingHomeFragment) { VideoConferenceItemRenderer(this@VideoConferencingHomeFragment) }.renderItem(index, item)
            is SearchListItem.VcRecurrenceItem -> remember(viewModel) { SearchListItemContent(viewModel::onEvent) }(this, index, item)
            else -> Unit
        }
    }

    /**
     * The only place showJoinDialog is written, shared by the menu, the dialog's dismiss request
     * and both dialog buttons.
     */
    internal fun setJoinDialogVisible(visible: Boolean) {
        this.showJoinDialog.value = visible
    }
}
