/*
 * Waits 250 ms, then stores the query as the shared request state's name filter and moves back to
 * page 1.
 */
package app.prescription.documents

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class PrescriptionSearchAttachmentQueryUpdate(
    private val holder: PrescriptionSearchAttachmentsRequestHolder,
    private val query: String,
) {
    suspend fun run() {
        delay(250)
        holder.requestState.update { it.copy(filters = it.filters.copy(name = query), page = 1) }
    }
}
