/*
 * Data classes for a prescription document request: a composition with optional organization and
 * patient names, a doctor, and documents that each require a template string.
 */
package fr.syvator.app.domain.entities.rx

import fr.syvator.app.domain.entities.Organization

data class PrescriptionDocumentRequest(
    val composition: Composition = Composition(patientFirstname = "", patientLastname = ""),
    val doctor: String = "",
    val documents: List<Document> = emptyList(),
    val externalConnection: Any? = null,
    val serieName: String? = null,
) {
    data class Composition(
        val organization: Organization? = null,
        val patientFirstname: String,
        val patientLastname: String
    )

    data class Document(
        val attachment: String? = null,
        val template: String,
        val model: String? = null,
        val protocol: Any? = null
    )
}
