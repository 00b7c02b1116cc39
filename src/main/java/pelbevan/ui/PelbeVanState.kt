/*
 * Screen state for the module. It starts loading with an empty aggregated summary. isActionLoading
 * holds the strings of actions in progress, and the upload fields hold an optional temporary Uri
 * and its progress.
 */
package pelbevan.ui

import android.net.Uri
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import results.FileOpProgress

data class PelbeVanState(
    val isLoading: Boolean = true,
    val data: AggregatedPelbeVanSummary = AggregatedPelbeVanSummary(),
    val isActionLoading: Set<String> = emptySet(),
    val actionUploadTmpUri: Uri? = null,
    val actionUploadProgress: FileOpProgress = FileOpProgress(),
) {
    /**
     * Prints the prefix State, not the generated PelbeVanState.
     */
    override fun toString(): String =
        "State(isLoading=$isLoading, data=$data, isActionLoading=$isActionLoading, " +
            "actionUploadTmpUri=$actionUploadTmpUri, actionUploadProgress=$actionUploadProgress)"
}
