/*
 * A property reference that reads the slug of an AccountTeamViewModel.UiTeam, shared as one static
 * instance and used as the team row key.
 */
package app.account.team

import kotlin.jvm.internal.PropertyReference1Impl

class SlugPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * Any receiver that is not a UiTeam fails with a ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as AccountTeamViewModel.UiTeam).slug

    companion object {
        @JvmField
        val INSTANCE = SlugPropertyReference(
            AccountTeamViewModel.UiTeam::class.java,
            "slug",
            "getSlug()Ljava/lang/String;",
            0
        )
    }
}
