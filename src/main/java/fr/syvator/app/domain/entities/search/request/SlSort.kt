/*
 * Contract for sorts: JSON field-direction pairs, a default flag and a name.
 */
package fr.syvator.app.domain.entities.search.request

interface SlSort {
    val json: List<Pair<String, Int>>

    val isDefault: Boolean
    val name: String
}
