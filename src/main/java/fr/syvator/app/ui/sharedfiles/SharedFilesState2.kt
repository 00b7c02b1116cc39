/*
 * Holds the UI state of the shared-files detail screen, which the detail composables read for the
 * form and the size totals.
 */
package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesHistory
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.SharedFilesTaggedGuest
import io.github.brarotro.kotoseform.Form
import java.time.Instant

/**
 * The defaults describe a screen that is still loading and has no data: loading is true, the lists
 * are empty, both sizes are zero and form is null, so SharedFilesFormContent2 draws nothing.
 */
data class SharedFilesState2(
    val currentTabIndex: Int = 0,
    val form: Form? = null,
    val loading: Boolean = true,
    val expiration: Instant? = null,
    val history: List<SharedFilesHistory> = emptyList(),
    val filesProgress: List<FileProgress> = emptyList(),
    val files: List<BaseAttachment> = emptyList(),
    val invitations: List<SharedFilesTaggedGuest> = emptyList(),
    val running: Boolean = false,
    val totalSize: Long = 0L,
    val totalMaxSize: Long = 0L,
    val removableFilesGuests: Boolean = true
) {
    /**
     * Overrides the generated text only to label it State instead of the class name; it still
     * lists every property.
     */
    override fun toString(): String =
        "State(currentTabIndex=$currentTabIndex, form=$form, loading=$loading, expiration=$expiration, " +
            "history=$history, filesProgress=$filesProgress, files=$files, invitations=$invitations, " +
            "running=$running, totalSize=$totalSize, totalMaxSize=$totalMaxSize, " +
            "removableFilesGuests=$removableFilesGuests)"
}
