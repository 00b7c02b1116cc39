/*
 * Hosts the help section in a full-size box: a NavHost whose destinations come from HelpNavGraph,
 * with a snackbar host pinned to the bottom. One remembered snackbar state is created here and
 * passed down through the graph to the bug-report route, which fills it on success or error. The
 * snackbar host shows whatever event the state holds and clears it on dismiss. The same navigation
 * controller drives the host, the list cards and the back actions.
 */
package app.help

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.storage.DeviceEnvironment
import fr.syvator.app.R
import app.ui2.PlSnackbarEvent
import snackbar.PlSnackbarHost

@Composable
internal fun BugReportScreenContent(
    navController: NavHostController,
    startRoute: String,
    uriHandler: UriHandler,
    homeUrl: String,
    privacyState: DeviceEnvironment,
    privacyUrl: String,
    fileChooserCallback: (ValueCallback<Array<Uri>>) -> Unit,
) {
    // Starts as null, so no snackbar shows until a bug-report callback sets an event.
    val formState = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    // Resolved here during composition because HelpNavGraph is a plain class and cannot read
    // resources itself; it becomes the bug-report valid text.
    val title = stringResource(R.string.help_bug_report_valid_text)
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The graph builder is rebuilt only when one of these keys changes. formState is a
        // remembered object whose identity stays fixed, so it is not listed.
        val navHostController = remember(
            navController,
            uriHandler,
            homeUrl,
            title,
            privacyState,
            privacyUrl,
            fileChooserCallback,
        ) {
            HelpNavGraph(
                navController = navController,
                uriHandler = uriHandler,
                homeUrl = homeUrl,
                bugReportValidText = title,
                bugReportState = formState,
                privacyState = privacyState,
                privacyUrl = privacyUrl,
                fileChooserCallback = fileChooserCallback,
            )
        }
        // startRoute must name one of the graph's routes ("home", "bug-report" or "privacy"),
        // otherwise the NavHost has no matching start destination.
        NavHost(
            navController = navController,
            startDestination = startRoute,
            builder = navHostController,
        )
        // Placed after the NavHost inside the Box so it draws on top of the content. onDismiss
        // ignores both arguments and sets the state back to null, which hides the snackbar.
        PlSnackbarHost(
            modifier = Modifier.align(Alignment.BottomCenter),
            event = formState.value,
            onDismiss = remember { { _, _ -> formState.value = null } },
        )
    }
}
