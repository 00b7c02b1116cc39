/*
 * Renders a help-list card with an error icon and localized bug-report text. Tapping it pushes the
 * "bug-report" route onto the given controller, and HelpNavGraph maps that route to
 * BugReportRoute.
 */
package app.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import designsystem.ActionCard
import fr.syvator.app.R

/**
 * The click lambda is remembered per controller, so the card keeps one callback instance until the
 * controller changes.
 */
@Composable
internal fun LazyItemScope.BugReportButtonItem(
    navController: NavHostController,
) {
    ActionCard(
        leadingIconResId = R.drawable.pl_icon_error,
        title = stringResource(R.string.help_bug_report_button_title),
        text = stringResource(R.string.help_bug_report_button_text),
        onClick = remember(navController) { { navController.navigate("bug-report") } },
    )
}
