package app.chan.form

import fr.syvator.app.domain.entities.ChanOptionsType

/**
 * What the current user may do when creating or editing a channel: which types they may create,
 * whether each type lets members send messages by default, the default type, the type flags of
 * the channel at hand and whether a patient may be linked to it.
 */
data class ChanOptions2(
    val canCreatePublic: Boolean,
    val canCreatePrivate: Boolean,
    val canCreateHidden: Boolean,
    val publicCanSendMessages: Boolean,
    val privateCanSendMessages: Boolean,
    val hiddenCanSendMessages: Boolean,
    val defaultType: ChanOptionsType,
    val isPublic: Boolean,
    val isPrivate: Boolean,
    val isHidden: Boolean,
    val canAddPatient: Boolean,
)
