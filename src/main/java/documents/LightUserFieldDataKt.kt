package documents

import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.AggregatedLightUser

/**
 * The user as a user field shows it; a verification status that is unknown counts as not
 * certified.
 */
fun AggregatedLightUser.asLightUserFieldData(): LightUserFieldData = LightUserFieldData(
    slug = slug,
    label = label,
    nickname = nickname,
    initials = initials,
    avatarUrl = avatarUrl,
    isCertified = isVerified == true,
)
