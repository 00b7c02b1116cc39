/*
 * Response value holding one integer count, stored in the field named synchronized.
 */
package fr.syvator.app.domain.entities.contact

data class SyncContactResponse(
    val synchronized: Int
)
