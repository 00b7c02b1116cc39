/*
 * Keeps the current attachment search request as a state flow along with the known page count, and
 * resets that count when a first-page request passes through the flow.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.search.PrescriptionSearchAttachmentRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

class PrescriptionSearchAttachmentsRequestHolder(
    request: PrescriptionSearchAttachmentRequest,
) {
    /**
     * Int.MAX_VALUE stands for a page count that is not known yet.
     */
    val nbPages: AtomicInteger = AtomicInteger(Int.MAX_VALUE)
    val requestState: MutableStateFlow<PrescriptionSearchAttachmentRequest> = MutableStateFlow(request)
    /**
     * The reset runs only while requestFlow is collected, so setting requestState.value alone does
     * not reset nbPages.
     */
    val requestFlow: Flow<PrescriptionSearchAttachmentRequest> =
        requestState.onEach {
            // A first-page request starts the pagination over
            if (it.page == 1) {
                nbPages.set(Int.MAX_VALUE)
            }
        }
    var job: Job? = null
}
