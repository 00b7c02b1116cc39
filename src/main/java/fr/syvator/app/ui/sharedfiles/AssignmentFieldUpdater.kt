/*
 * Copies each user it receives into the optional light-user field as field data, and a null user
 * sets the value to null.
 */
package fr.syvator.app.ui.sharedfiles

import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.IAggregatedLightUser
import app.users.toLightUserFieldData

internal class AssignmentFieldUpdater(private val field: LightUserField?) : suspend (IAggregatedLightUser?) -> Unit {

    override suspend fun invoke(user: IAggregatedLightUser?) {
        field?.value = user?.toLightUserFieldData()
    }
}
