/*
 * Declares the help section's three destinations, "home", "bug-report" and "privacy", as a
 * NavGraphBuilder function. The constructor captures everything the routes need, and each
 * destination forwards only its own subset of those values. The snackbar state is the same object
 * BugReportScreenContent displays, so the bug-report route can raise messages that appear outside
 * the NavHost.
 */
package app.help

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.storage.DeviceEnvironment
import app.ui2.PlSnackbarEvent

internal class HelpNavGraph(
    private val navController: NavHostController,
    private val uriHandler: UriHandler,
    private val homeUrl: String,
    private val bugReportValidText: String,
    private val bugReportState: MutableState<PlSnackbarEvent?>,
    private val privacyState: DeviceEnvironment,
    private val privacyUrl: String,
    private val fileChooserCallback: (ValueCallback<Array<Uri>>) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        // These route strings must match the ones passed to navigate by the list cards and the
        // start route given to NavHost. Navigating to an unregistered route throws.
        graph.composable(
            route = "home",
        ) {
            HomeComposableRoute(
                navController = navController,
                uriHandler = uriHandler,
                homeUrl = homeUrl,
            )
        }
        // Reached from the bug-report card; the shared snackbar state arrives there as formState.
        graph.composable(
            route = "bug-report",
        ) {
            BugReportRoute(
                navController = navController,
                bugReportValidText = bugReportValidText,
                formState = bugReportState,
            )
        }
        // Reached from the privacy card. HelpTitleText shows the privacy title only when the start
        // route itself is "privacy".
        graph.composable(
            route = "privacy",
        ) {
            PrivacyRoute(
                privacyState = privacyState,
                privacyUrl = privacyUrl,
                fileChooserCallback = fileChooserCallback,
            )
        }
    }
}
