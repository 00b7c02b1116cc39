package app.prescription.documents

import app.ui.form2.LightUserFieldData
import app.users.toLightUserFieldData
import fr.syvator.app.domain.entities.IAggregatedLightUser

/** A user as a LightUserField shows it (app.users.toLightUserFieldData), for callers that map a list. */
object LightUserFieldMapper {
    fun toFieldData(user: IAggregatedLightUser): LightUserFieldData = user.toLightUserFieldData()
}
