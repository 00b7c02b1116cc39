/*
 * Connects the bug-report form to navigation and to a snackbar state that the enclosing screen
 * content also reads. A valid form runs HomeValidStateAction, and a form error writes a snackbar
 * event holding the error message into formState.
 */
package app.help

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent

@Composable
internal fun BugReportRoute(
    navController: NavHostController,
    bugReportValidText: String,
    formState: MutableState<PlSnackbarEvent?>,
) =
    BugReportScreen(
        onFormValid =
            remember(navController, bugReportValidText) {
                // The action is built once per controller and text pair, then adapted to a () ->
                // Unit callback that discards whatever invoke returns.
                HomeValidStateAction(navController, bugReportValidText, formState).let { action -> { action.invoke(); Unit } }
            },
        onFormError =
            remember { { message: String -> formState.value = createSnackbarEvent(message) } },
    )
