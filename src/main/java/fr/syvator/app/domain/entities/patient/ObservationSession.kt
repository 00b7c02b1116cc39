/*
 * Groups observation messages under one module; each session gets a random UUID id unless one is
 * given.
 */
package fr.syvator.app.domain.entities.patient

import java.util.UUID

data class ObservationSession(
    val id: String = UUID.randomUUID().toString(),
    val module: PatientObsModule,
    val messages: Set<ObservationMessage> = emptySet(),
) {
    fun hasMessage(id: String) = messages.indexOfFirst { it.id == id } != -1
}
