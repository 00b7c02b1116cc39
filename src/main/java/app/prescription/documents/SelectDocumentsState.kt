/*
 * Immutable state holding attachments, loading and upload flags, the latest upload result and a
 * next-page flag; every field defaults to empty, false or null.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import results.Resource

data class SelectDocumentsState(
    val attachments: List<PrescriptionAttachment> = emptyList(),
    val loading: Boolean = false,
    val uploadInProgress: Boolean = false,
    val uploadResult: Resource<EphemeralUploadResponse>? = null,
    val hasNextPage: Boolean = false,
) {
    /**
     * Prints under the name State rather than the class name.
     */
    override fun toString(): String =
        "State(attachments=$attachments, loading=$loading, uploadInProgress=$uploadInProgress, " +
            "uploadResult=$uploadResult, hasNextPage=$hasNextPage)"
}
