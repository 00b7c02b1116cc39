/*
 * Builds the help screen as a scaffold around a navigation host that starts at startPage. One
 * controller is shared: the top bar reads its current back stack entry, and HelpNavGraph navigates
 * with it. One snackbar state is shared too: the graph's bug report writes events into it, and the
 * scaffold's snackbar host clears it to null once an event is consumed.
 */
package fr.syvator.app.ui.help

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.help.HelpNavGraph
import app.storage.EnvironmentProvider
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.R

/**
 * The help screen: the top bar (title and back/close icon after [startPage]) over the help graph
 * (home, bug report, privacy) started at [startPage]; the bug report's snackbars show below.
 * [url] is the help site's address; [navController] is made here when none is given.
 */
@Composable
fun WebViewScreen(
    onBack: () -> Unit,
    startPage: String,
    environmentProvider: EnvironmentProvider,
    url: String,
    onDisplayFileChooser: (ValueCallback<Array<Uri>>?) -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController? = null,
) {
    // A controller passed by the caller takes precedence; otherwise one is remembered for as long
    // as this composable stays in composition.
    val controller = navController ?: rememberNavController()
    // Read as Compose state, so the top bar recomposes whenever the destination changes.
    val backStackEntry = controller.currentBackStackEntryAsState()
    val snackbarState = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    val uriHandler = LocalUriHandler.current
    // Resolved here because stringResource is composable and cannot be called inside remember's
    // calculation below.
    val bugReportValidText = stringResource(R.string.help_bug_report_valid_text)
    Scaffold(
        modifier = modifier,
        topBar = { app.help.HelpScreenContent(startPage, onBack, controller, backStackEntry) },
        snackbarHost = {
            PlSnackbarEventHost(
                event = snackbarState.value,
                onPlSnackbarEventConsumed = { _, _ -> snackbarState.value = null },
            )
        },
    ) { padding ->
        val graph = remember(controller, uriHandler, url, bugReportValidText) {
            // The graph is rebuilt only when the controller, the URI handler, the url or the text
            // changes. The environment and the file-chooser callback are captured at build time.
            // The same url serves as both the home and the privacy address.
            HelpNavGraph(
                navController = controller,
                uriHandler = uriHandler,
                homeUrl = url,
                bugReportValidText = bugReportValidText,
                bugReportState = snackbarState,
                privacyState = environmentProvider.getEnvironment(),
                privacyUrl = url,
                fileChooserCallback = { callback -> onDisplayFileChooser(callback) },
            )
        }
        // The scaffold's padding keeps the pages clear of the top bar.
        NavHost(
            navController = controller,
            startDestination = startPage,
            modifier = Modifier.padding(padding),
            builder = graph,
        )
    }
}
