/*
 * Wraps an ILightUser and passes its avatar, names, nickname, slug, status and verification flag
 * through unchanged, while label and initials come from the constructor rather than the wrapped
 * user.
 */
package fr.syvator.app.domain.entities

data class AggregatedLightUser(
    private val lightUser: ILightUser,
    override val label: String,
    override val initials: String
) :
    ILightUser, IAggregatedLightUser {
    override val avatarUrl: String?
        get() = lightUser.avatarUrl
    override val firstname: String
        get() = lightUser.firstname
    override val lastname: String
        get() = lightUser.lastname
    override val nickname: String
        get() = lightUser.nickname
    override val slug: String
        get() = lightUser.slug
    override val status: AccountTeamStatus
        get() = lightUser.status
    override val isVerified: Boolean?
        get() = lightUser.isVerified
}
