package app.ui.callbacks

import fr.syvator.app.domain.entities.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands on the name of the team's user [slug] (first name, then last name) each time the user
 * store gives that user; a user the store does not hold yet shows as "@slug", as the prescription
 * lists name an unknown doctor.
 */
class TeamNameCollector(
    private val downstream: FlowCollector<Any?>,
    private val slug: String,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        downstream.emit(value?.let { "${it.firstname} ${it.lastname}".trim() } ?: "@$slug")
    }
}
