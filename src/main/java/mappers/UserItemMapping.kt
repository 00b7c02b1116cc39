package mappers

import app.users.toLightUserFieldData
import fields.UserItem
import fr.syvator.app.domain.entities.IAggregatedLightUser

/** A loaded user as a doctor row of the patient form shows it. */
fun IAggregatedLightUser.toUserItem(): UserItem = toLightUserFieldData()
