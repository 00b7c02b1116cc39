/*
 * A sort with an empty name and no JSON fields, always default.
 */
package fr.syvator.app.domain.entities.search.request

class VidalEmptySort: SlSort {
    override val name: String = ""
    override val isDefault: Boolean = true
    override val json: List<Pair<String, Int>> = emptyList()
}
