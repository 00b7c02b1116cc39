/*
 * Holds a list of DrugSections with a header and title; vendor and subtitle may be null.
 */
package fr.syvator.app.domain.entities.drug

data class DrugMono(
    val sections: List<DrugSections>,
    val header: String,
    val title: String,
    val vendor: String?,
    val subtitle: String?
)
