package app.repository

import fr.syvator.app.domain.entities.UmsType
import fr.syvator.app.domain.entities.UserMedicalShare

/** Picks the user slugs of one share [type] out of a team's medical share (null when unknown). */
class UmsTypeIdsSuspendLambda(private val type: UmsType) : suspend (UserMedicalShare?) -> List<String>? {
    override suspend fun invoke(share: UserMedicalShare?): List<String>? = when (type) {
        UmsType.TELECONSULT -> share?.teleconsult
        UmsType.CONFERENCE -> share?.conference
        UmsType.SHARED_FILES -> share?.sharedFiles
    }
}
