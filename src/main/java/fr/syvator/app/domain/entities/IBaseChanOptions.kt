/*
 * Describes channel options per type: which types can be created, the default type, and admin-only
 * sending defaults.
 */
package fr.syvator.app.domain.entities

interface IBaseChanOptions {
    val defaultOnlyAdminCanSendMessages: Map<ChanOptionsType, Boolean>
    val canCreate: Set<ChanOptionsType>
    val defaultType: ChanOptionsType
}
