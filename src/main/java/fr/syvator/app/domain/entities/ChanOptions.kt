package fr.syvator.app.domain.entities

/**
 * What the team lets its members do with chans, and the wider set its admins get in [admin].
 */
data class ChanOptions(
    override val defaultOnlyAdminCanSendMessages: Map<ChanOptionsType, Boolean>,
    override val canCreate: Set<ChanOptionsType>,
    override val defaultType: ChanOptionsType,
    val admin: Admin,
) : IBaseChanOptions {

    data class Admin(
        override val defaultOnlyAdminCanSendMessages: Map<ChanOptionsType, Boolean>,
        override val canCreate: Set<ChanOptionsType>,
        override val defaultType: ChanOptionsType,
    ) : IBaseChanOptions

    /**
     * Whether a new chan of [type] lets every member send messages: an admin gets the admin
     * default, anyone else the members' one. A type missing from the map leaves sending open.
     */
    fun defaultCanSendMessages(type: ChanOptionsType, isAdmin: Boolean): Boolean {
        val options: IBaseChanOptions = if (isAdmin) admin else this
        return options.defaultOnlyAdminCanSendMessages[type] != true
    }
}
