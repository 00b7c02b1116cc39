/*
 * Groups a list of base contacts into a single synchronization request value.
 */
package fr.syvator.app.domain.entities.contact

import fr.syvator.app.domain.entities.BaseContact

data class SyncContactRequest(
    val contacts: List<BaseContact>
)
