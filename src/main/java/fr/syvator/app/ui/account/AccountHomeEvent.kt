/*
 * Sealed set of events that the account home screen sends up through onEvent: a tab picked by
 * index, a snackbar to show, and a consumed snackbar with its result.
 */
package fr.syvator.app.ui.account

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

sealed class AccountHomeEvent {

    data class OnTabSelected(val index: Int) : AccountHomeEvent()

    data class AddSnackbarEvent(
        val event: PlSnackbarEvent?,
        val bypassQueue: Boolean,
    ) : AccountHomeEvent()

    data class OnSnackbarEventConsumed(
        val event: PlSnackbarEvent,
        val result: SnackbarResult,
    ) : AccountHomeEvent()

}
