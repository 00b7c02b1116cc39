package app.users

import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.IAggregatedUser
import fr.syvator.app.domain.entities.IFullUser

/**
 * A store user (full profile) as a user field shows it, as [toLightUserFieldData] does for light
 * users: certified is the full user's certification, else the verification status.
 */
fun IAggregatedUser.toLightUserFieldData(): LightUserFieldData = LightUserFieldData(
    slug = slug,
    label = label,
    nickname = nickname,
    initials = initials,
    avatarUrl = avatarUrl,
    isCertified = (this as? IFullUser)?.isCertified ?: (isVerified == true),
)
