/*
 * Holds one sublist entry with a required integer id and nullable category and title.
 */
package fr.syvator.app.domain.entities.search

data class VidalIndicationGroupSublistResponse(
    val category: String?,
    val id: Int,
    val title: String?
)
