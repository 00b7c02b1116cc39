package app.prescription.documents

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

/**
 * Snackbar callback that only reacts to the search error action. Dismissals and other tags are
 * ignored.
 */
class SearchErrorRetry(
    private val receiver: RxSelDocsDocumentTabViewModel,
) : (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(
        event: PlSnackbarEvent,
        result: SnackbarResult,
    ) {
        // Retries the current request when the search error snackbar action is used
        if (result == SnackbarResult.ActionPerformed && event.tag == "search-api-error") {
            // Sends the current request again unchanged, including its page.
            receiver.search(receiver.paginationState.requestState.value)
        }
    }
}
