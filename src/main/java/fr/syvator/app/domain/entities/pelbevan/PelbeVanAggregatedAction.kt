package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.domain.entities.BaseAttachmentImpl

import java.time.Instant

/**
 * Every PelbeVanAction member forwards to source, and only the nullable taskName and userLabel are
 * added. Being a data class, equality and hashCode use just source, taskName and userLabel.
 */
data class PelbeVanAggregatedAction(
    val source : PelbeVanAction,
    val taskName : String?,
    val userLabel : String?
) : PelbeVanAction {
    override val slug: String
        get() = source.slug
    override val name: String
        get() = source.name
    override val date: Instant?
        get() = source.date
    override val type: PelbeVanActionType
        get() = source.type
    override val by: String
        get() = source.by
    override val notification: List<String>?
        get() = source.notification
    override val options: PelbeVanActionOptions?
        get() = source.options
    override val action: String?
        get() = source.action
    override val attachment: BaseAttachmentImpl?
        get() = source.attachment
    override val user: String?
        get() = source.user
}
