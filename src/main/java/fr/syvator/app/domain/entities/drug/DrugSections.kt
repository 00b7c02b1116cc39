/*
 * One block of text content whose title may be null.
 */
package fr.syvator.app.domain.entities.drug

data class DrugSections(
    val title: String?,
    val content: String
)
