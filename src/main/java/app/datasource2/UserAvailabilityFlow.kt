package app.datasource2

import fr.syvator.app.domain.entities.UserAvailability
import kotlinx.coroutines.flow.FlowCollector

class UserAvailabilityFlow(
    private val collector: FlowCollector<UserAvailability>,
) : FlowCollector<UserAvailability?> {
    /**
     * A missing value is reported as OFFLINE with no update time, no availability and an empty
     * phone number.
     */
    override suspend fun emit(value: UserAvailability?) {
        collector.emit(
            value ?: UserAvailability(
                status = UserAvailability.Status.OFFLINE,
                lastUpdateTime = null,
                availability = null,
                phoneNumber = ""
            )
        )
    }
}
