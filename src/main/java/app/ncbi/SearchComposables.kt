/*
 * Composable UI for NCBI search: SearchScreen shows a details list wrapped in loading and error
 * handling, ResultCard renders one search result with a capped author line, and SearchBody builds
 * a scaffold whose top bar, snackbar host and body come from callable helper objects. SearchScreen
 * reads the view model's uiState and passes it, with the URI handler and an activity-result
 * launcher, to SearchDetailsContent, which fills the LazyColumn. Results of activities started
 * through that launcher are forwarded to finishActivity.
 */
package app.ncbi

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.form.pager.LocalExtraColors
import app.ui.components.LoadableContent
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult

/**
 * Passes initLoading and apiError to LoadableContent, with onRetry as the error-click action; the
 * details list is its section content.
 */
@Composable
fun SearchScreen(
    modifier: Modifier,
    viewModel: NcbiSearchDetailsViewModel,
    navigator: NavHostController?,
    finishActivity: (ActivityResult) -> Unit
) {
    // Kept as the State holder rather than its value, so SearchDetailsContent can read .value
    // itself when the lazy list content runs.
    val uiState = viewModel.uiState.collectAsState()
    val uriHandler = LocalUriHandler.current
    // Any result from an activity started through this launcher goes straight to finishActivity
    // without further handling.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishActivity(it) }

    LoadableContent(
        isLoading = uiState.value.initLoading,
        modifier = modifier,
        error = uiState.value.apiError,
        onErrorClick = viewModel::onRetry,
        sectionContent = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(LocalExtraColors.current.defaultPadding),
                userScrollEnabled = true,
                content = remember(uiState, uriHandler, viewModel, launcher, navigator) {
                    // The content object is remembered on these five keys so the LazyColumn keeps
                    // the same instance across recompositions; because uiState is the State
                    // holder, new state values do not recreate it.
                    SearchDetailsContent(uiState, uriHandler, viewModel, launcher, navigator)
                }
            )
        }
    )
}

@Composable
fun ResultCard(
    result: NcbiSearchResult,
    onItemClick: () -> Unit
) {
    // Surface's onClick makes the whole full-width card clickable.
    Surface(
        onClick = onItemClick,
        modifier = Modifier.fillMaxWidth(),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalExtraColors.current.smallPadding,
                        vertical = LocalExtraColors.current.smallPadding
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Icon(
                    painter = painterResource(R.drawable.pl_icon_microscope),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Column {
                    Text(text = result.title, style = MaterialTheme.typography.titleMedium)
                    // Past ten authors, only the first ones are listed with the count of the others
                    val authorsList = if (result.authors.size <= 10) {
                        // With ten authors or fewer the full authorsList text is shown as is.
                        result.authorsList
                    } else {
                        // The plural quantity and the second format argument are both the number
                        // of hidden authors; for example 13 authors gives quantity 3, with
                        // limitedAuthorList and 3 as the arguments.
                        pluralStringResource(
                            R.plurals.ncbi_item_search_result_authors,
                            result.authors.size - 10,
                            result.limitedAuthorList,
                            result.authors.size - 10
                        )
                    }
                    Text(text = authorsList, style = MaterialTheme.typography.labelMedium)
                }
            }
        })
}



/**
 * Each scaffold slot is built by creating a helper object and invoking it at once; the body
 * receives the scaffold's padding values.
 */
@Composable
fun SearchBody(
    query: String,
    searchState: SearchState,
    onSearch: (SearchEvent) -> Unit,
    onSelect: PlSnackbarEvent?,
    onBack: () -> Unit,
    navigator: NavHostController,
    filterState: NcbiViewModel,
    onNavigate: (ActivityResult) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Collecting the back stack as state recomposes this screen whenever an entry is pushed or
    // popped.
    val backStackState = navigator.currentBackStack.collectAsState()
    val backStack = backStackState.value
    // True only when the back stack holds more than one entry, so there is a screen to return to;
    // the derived state is recreated whenever the back stack list changes.
    val canNavigateBack = remember(backStack) {
        derivedStateOf { backStackState.value.size > 1 }
    }
    // The union of insets uses the larger of the navigation bar and keyboard insets at each edge,
    // so content stays above the soft keyboard when it opens.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.ime)),
        topBar = { ScaffoldContent(navigator, onBack, canNavigateBack)() },
        snackbarHost = { SnackbarHostContent(onSelect, filterState)() },
        content = { paddingValues ->
            SearchScaffoldContent(
                navigator,
                query,
                searchState,
                keyboardController,
                onSearch,
                filterState,
                onNavigate
            )(paddingValues)
        }
    )
}
