/*
 * Maps observation permission and the optional team config to the observation actions to offer,
 * adding one action per supported module found among the config's patient document types.
 */
package fr.syvator.app.ui.chat

import app.chat.MessageActionType
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.patient.PatientObsModule

/**
 * Combine transform for [loadObservations] — maps config document types to message action types.
 */
internal suspend fun ObservationTypesMapper(
    canObserveForTeam: Boolean,
    config: Config?
): Set<MessageActionType> {
    if (!canObserveForTeam) return emptySet()
    return buildSet {
        // A null config leaves this null, so neither module check passes and the set stays empty.
        val documentTypes = config
            ?.patientDocumentTypes
        if (documentTypes
                ?.firstOrNull { it.module == PatientObsModule.Anthadine.module } != null
        ) add(MessageActionType.ObservationAnthadine)
        if (documentTypes
                ?.firstOrNull { it.module == PatientObsModule.Vauban.module } != null
        ) add(MessageActionType.ObservationVauban)
    }
}
