/*
 * Holds one indication group entry: a required integer id plus nullable title and urlId.
 */
package fr.syvator.app.domain.entities.search

data class VidalIndicationGroupResponse(
    val id: Int,
    val title: String?,
    val urlId: String?
)
