/*
 * Turns one array of five combined flow values into a ChatDataSourcePayload and emits it to the
 * collector.
 */
package app.sidebar

import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combine suspend lambda
 */
private class CombineSuspendLambda : suspend (FlowCollector<ChatDataSourcePayload>, Array<Any?>) -> Unit {
    /**
     * The slot order is fixed: service availability, current user, chans, team users, then
     * contacts.
     */
    override suspend fun invoke(
        collector: FlowCollector<ChatDataSourcePayload>,
        values: Array<Any?>
    ) {
        val isUserContactServiceAvailable = values[0] as Boolean
        // Only the user slot may hold null. A null in any other slot fails its cast to a non-null
        // type and throws instead of emitting.
        val user = values[1] as User?
        val listOfChan = values[2] as List<FullChan>
        val listOfUser = values[3] as List<FullUser>
        val listOfContact = values[4] as List<AggregatedContact>
        // Exactly one payload is emitted for each values array received.
        collector.emit(
            ChatDataSourcePayload(
                isUserContactServiceAvailable,
                user,
                listOfChan,
                listOfUser,
                listOfContact
            )
        )
    }
}
