/*
 * Groups an attachment search into an optional name filter, a sort class that has no fields, and a
 * page number that defaults to 1.
 */
package fr.syvator.app.domain.entities.search

data class PrescriptionSearchAttachmentRequest(
    val filters: PrescriptionAttachmentFilters = PrescriptionAttachmentFilters(),
    val sort: PrescriptionAttachmentSort = PrescriptionAttachmentSort(),
    val page: Int = 1,
) {

    data class PrescriptionAttachmentFilters(
        val name: String? = null,
    )

    class PrescriptionAttachmentSort
}
