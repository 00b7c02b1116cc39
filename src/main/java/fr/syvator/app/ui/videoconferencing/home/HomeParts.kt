package fr.syvator.app.ui.videoconferencing.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.conference.ScreenState
import app.conference.VcCreationEvent
import app.conference.VideoConferenceTab
import app.conference.VideoConferencingHomeAction
import app.conference.VideoConferencingHomeViewModel
import app.search.SearchScaffold
import app.ui2.PlSnackbarEventHost
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/*
 * The conferences home's pieces that its root (HomeContent, HomeScaffoldContent3) draws, over
 * the fragment's own pieces: its pages (recurrenceContent,
 * videoConferencingContent), its join dialog and the home's state (HomeState).
 */

/** The home's view model, the fragment's own (created by the fragment's factory). */
private fun VideoConferencingHomeFragment.homeViewModel(): VideoConferencingHomeViewModel =
    ViewModelProvider(this)[VideoConferencingHomeViewModel::class.java]

/** The fragment's join-with-code dialog (its `JoinDialog`). */
@Composable
fun VideoConferencingHomeFragment.JoinVideoConferenceDialog() = JoinDialog()

/** The home's snackbar (HomeState's event), hidden again once it is consumed. */
@Composable
fun PlSnackbarHost(fragment: VideoConferencingHomeFragment) {
    PlSnackbarEventHost(
        event = fragment.homeState.snackbar.value,
        onPlSnackbarEventConsumed = { event, _ -> fragment.homeState.updateSnackbar(event, false) }
    )
}

/**
 * The home's tab row: one tab a shown tab, the pager's page selected; a tab's click tells the view
 * model (SelectTab, kept in its saved state) and scrolls the pager to its page in [scope].
 */
@Composable
fun VcTabRowBar(
    tabs: MutableState<Set<VideoConferenceTab>>,
    fragment: VideoConferencingHomeFragment,
    navController: NavController,
    scope: CoroutineScope
) {
    val viewModel = remember(fragment) { fragment.homeViewModel() }
    val pager = fragment.homeState.pager
    TabRow(selectedTabIndex = pager.currentPage.coerceAtMost((tabs.value.size - 1).coerceAtLeast(0))) {
        tabs.value.forEachIndexed { index, tab ->
            Tab(
                selected = pager.currentPage == index,
                onClick = {
                    viewModel.process(VideoConferencingHomeAction.SelectTab(tab))
                    scope.launch { pager.animateScrollToPage(index) }
                },
                text = { Text(stringResource(tab.labelRes)) }
            )
        }
    }
}

/**
 * Keeps the home's tabs as the view model's [state] gives them (in VideoConferenceTab order): the
 * tab row's set and the pager's pages; when the set shrinks under the page shown, the pager goes
 * back to the first page. It draws the search scaffold's top bar: the query field of the shown page's
 * list (the one whose typed query hides the conference list's create button).
 */
@Composable
fun HomeScaffoldTopBar(
    state: ScreenState,
    navController: NavController,
    tabs: MutableState<Set<VideoConferenceTab>>,
    fragment: VideoConferencingHomeFragment
) {
    LaunchedEffect(state.tabs) {
        tabs.value = EnumSet.copyOf(state.tabs)
        fragment.homeState.tabs.value = tabs.value.toList()
        if (fragment.homeState.pager.currentPage >= tabs.value.size) {
            fragment.homeState.pager.scrollToPage(0)
        }
    }
    val shown = fragment.homeState.tabs.value.getOrNull(fragment.homeState.pager.currentPage)
    val search = if (shown == VideoConferenceTab.RECURRENCES) fragment.recurrenceViewModel else fragment.videoConferencingViewModel
    OutlinedTextField(
        value = search.queryState.value,
        onValueChange = { search.queryState.value = it },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        singleLine = true,
    )
}

/**
 * The home's pages: the recurrences tab shows the recurrence list, any other the conference list
 * (its create button hidden while a search is typed); a page's navigation goes through
 * [navController]. The page shown and the one scrolled to are kept in [page] and [targetPage].
 * [onAction] is the view model's event handler, which the fragment's pages reach on their own.
 */
@Composable
fun HomeScaffoldContent2(
    navController: NavController,
    padding: PaddingValues,
    fragment: VideoConferencingHomeFragment,
    onAction: (VcCreationEvent) -> Unit,
    page: MutableState<Int>,
    targetPage: MutableState<Int>
) {
    val pager = fragment.homeState.pager
    LaunchedEffect(pager) {
        snapshotFlow { pager.currentPage to pager.targetPage }.collect { (current, target) ->
            page.value = current
            targetPage.value = target
        }
    }
    val isSearchActive = remember(fragment) {
        snapshotFlow { fragment.videoConferencingViewModel.queryState.value.text }.map { it.isNotEmpty() }
    }.collectAsStateWithLifecycle(false)
    HorizontalPager(state = pager) { index ->
        when (fragment.homeState.tabs.value.getOrNull(index)) {
            VideoConferenceTab.RECURRENCES -> fragment.recurrenceContent(padding, Modifier.fillMaxSize()) { navController.navigate(it) }
            else -> fragment.videoConferencingContent(isSearchActive.value, padding, Modifier.fillMaxSize()) { navController.navigate(it) }
        }
    }
}

/** The search screens' scaffold with a top bar: material3's Scaffold, as the object's own takes none. */
@Composable
fun SearchScaffold.Scaffold(
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    contentWindowInsets: WindowInsets,
    content: @Composable (PaddingValues) -> Unit
) {
    androidx.compose.material3.Scaffold(modifier = modifier, topBar = topBar, contentWindowInsets = contentWindowInsets, content = content)
}
