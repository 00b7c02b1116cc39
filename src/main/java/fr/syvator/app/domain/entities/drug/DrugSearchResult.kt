/*
 * Drug search result with a label, substance names and slug, but no DrugMono.
 */
package fr.syvator.app.domain.entities.drug

data class DrugSearchResult(
    val label: String,
    val substances: List<String>,
    val slug: String
)
