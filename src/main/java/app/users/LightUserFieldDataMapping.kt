package app.users

import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IFullLightUser

/**
 * The user as a user field shows it: certified is the
 * full user's certification, else the verification status (unknown counts as not certified).
 */
fun IAggregatedLightUser.toLightUserFieldData(): LightUserFieldData = LightUserFieldData(
    slug = slug,
    label = label,
    nickname = nickname,
    initials = initials,
    avatarUrl = avatarUrl,
    isCertified = (this as? IFullLightUser)?.isCertified ?: (isVerified == true),
)
