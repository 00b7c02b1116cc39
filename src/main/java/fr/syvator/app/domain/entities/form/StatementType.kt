/*
 * Models a condition tree: leaf statements with slug, value and optional inverse, nested statement
 * lists, and And/Or operator markers placed between them.
 */
package fr.syvator.app.domain.entities.form

sealed class StatementType {
    data object And : StatementType()

    data object Or : StatementType()

    data class Statement(val slug: String, val value: String, val inverse: Boolean?) : StatementType()

    data class StatementList(val statements: List<StatementType>) : StatementType()

    /**
     * Collects leaf slugs depth-first in order; operators add none, so a list holding a statement
     * with slug A, And, and a nested list with slug B yields A then B.
     */
    val slugs: List<String>
        get() = when (this) {
            is Statement -> listOf(slug)
            is StatementList -> statements.flatMap { it.slugs }
            And -> emptyList()
            Or -> emptyList()
        }
}
