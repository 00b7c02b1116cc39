/*
 * Carries a document's new name and its string-to-string field values.
 */
package fr.syvator.app.domain.entities.prescription

data class PrescriptionUpdateDocument(
        val name: String,
        val fields: Map<String, String>)
