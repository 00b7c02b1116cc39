package app.prescription.documents

import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IAggregatedUser
import fr.syvator.app.domain.entities.IFullLightUser
import fr.syvator.app.domain.entities.IFullUser

/** What a LightUserField shows of a user: slug, label, nickname, initials, avatar, certification. */
object LightUserFieldMapper {
    fun toFieldData(user: IAggregatedLightUser): LightUserFieldData = LightUserFieldData(
        slug = user.slug,
        label = user.label,
        nickname = user.nickname,
        initials = user.initials,
        avatarUrl = user.avatarUrl,
        isCertified = (user as? IFullLightUser)?.isCertified ?: false,
    )

    fun toFieldData(user: IAggregatedUser): LightUserFieldData = LightUserFieldData(
        slug = user.slug,
        label = user.label,
        nickname = user.nickname,
        initials = user.initials,
        avatarUrl = user.avatarUrl,
        isCertified = (user as? IFullUser)?.isCertified ?: false,
    )
}

@JvmName("lightUserFieldData")
fun toLightUserFieldData(user: IAggregatedLightUser): LightUserFieldData = LightUserFieldMapper.toFieldData(user)

fun IAggregatedLightUser.toLightUserFieldData(): LightUserFieldData = LightUserFieldMapper.toFieldData(this)

fun IAggregatedUser.toLightUserFieldData(): LightUserFieldData = LightUserFieldMapper.toFieldData(this)
