package app.users

import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.IAggregatedLightUser

/** What a light-user form field shows of the user: slug, label, nickname, initials, avatar; certified when verified. */
fun IAggregatedLightUser.toLightUserFieldData(): LightUserFieldData = LightUserFieldData(
    slug = slug,
    label = label,
    nickname = nickname,
    initials = initials,
    avatarUrl = avatarUrl,
    isCertified = isVerified == true,
)
