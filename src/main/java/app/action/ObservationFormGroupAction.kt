package app.action

import fr.syvator.app.domain.entities.patient.ObservationMessage

/** A change to a team's open observation session. */
sealed interface ObservationFormGroupAction {
    /** Adds [message] to the session. */
    data class NewMessage(val message: ObservationMessage) : ObservationFormGroupAction
}
