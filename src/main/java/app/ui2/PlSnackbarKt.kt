/*
 * Composables that show a PlSnackbarEvent in a SnackbarHost chosen by its style, plus a helper
 * that wraps an optional message as an error event. PlSnackbarEventHost starts an effect keyed on
 * the event that shows it through the host state and then reports the result to the caller. It
 * also composes the one host matching the event's style, each host passing its own snackbar
 * lambda. A null event starts nothing and composes no host.
 */
@file:JvmName("PlSnackbarKt")

package app.ui2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.util.UUID

@Composable
fun ErrorSnackbarHost(hostState: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(hostState, modifier, topBarLambda)
}

@Composable
fun SuccessSnackbarHost(hostState: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(hostState, modifier, navIconLambda)
}

@Composable
fun WarningSnackbarHost(hostState: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(hostState, modifier, spacerLambda)
}

@Composable
fun InfoSnackbarHost(hostState: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(hostState, modifier, iconLambda)
}

@Composable
fun SystemSnackbarHost(hostState: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(hostState, modifier, logoLambda)
}

@Composable
fun PlSnackbarEventHost(
    modifier: Modifier = Modifier,
    event: PlSnackbarEvent?,
    hostState: SnackbarHostState = remember { SnackbarHostState() },
    onPlSnackbarEventConsumed: (PlSnackbarEvent, SnackbarResult) -> Unit
) {
    // A new event cancels the running effect, which cancels its showSnackbar, so the callback is
    // not called for the replaced event.
    LaunchedEffect(event) {
        if (event != null) {
            // This suspends until the snackbar is dismissed or its action is pressed. The returned
            // SnackbarResult says which.
            val result = hostState.showSnackbar(event)
            onPlSnackbarEventConsumed(event, result)
        }
    }
    // Only the host for the current style is composed, and every one of them shares the same
    // hostState.
    when (event?.style) {
        FormValidity.Error -> ErrorSnackbarHost(hostState, modifier)
        FormValidity.Success -> SuccessSnackbarHost(hostState, modifier)
        FormValidity.Warning -> WarningSnackbarHost(hostState, modifier)
        FormValidity.Info -> InfoSnackbarHost(hostState, modifier)
        FormValidity.System -> SystemSnackbarHost(hostState, modifier)
        null -> {}
    }
}

/**
 * Returns null for a null message, so callers can pass an optional error text straight through.
 * Every event made here has the Error style and no dismiss action; for example, "Failed" with no
 * label gives a Short error snackbar.
 */
fun createSnackbarEvent(
    message: String?,
    actionLabel: String? = null,
    duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    tag: String = UUID.randomUUID().toString()
): PlSnackbarEvent? {
    return if (message != null) {
        PlSnackbarEvent(
            message = message,
            actionLabel = actionLabel,
            withDismissAction = false,
            duration = duration,
            tag = tag,
            style = FormValidity.Error
        )
    } else {
        null
    }
}

/**
 * [PlSnackbarEventHost] for the pending event passed as `hostState`, as the conference details'
 * ScaffoldContent names it: shows [hostState] when there is one and reports it consumed.
 */
@Composable
fun PlSnackbarEventHost(
    hostState: PlSnackbarEvent?,
    onPlSnackbarEventConsumed: (PlSnackbarEvent, SnackbarResult) -> Unit
) {
    // The named arguments select the fuller overload and keep its default modifier and remembered
    // host state.
    PlSnackbarEventHost(event = hostState, onPlSnackbarEventConsumed = onPlSnackbarEventConsumed)
}
