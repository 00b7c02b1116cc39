/*
 * Immutable drug record with a label, substance names, a slug and a DrugMono that may be null.
 */
package fr.syvator.app.domain.entities.drug

data class DrugInfo(
    val label: String,
    val substances: List<String>,
    val slug: String,
    val mono: DrugMono?
)
