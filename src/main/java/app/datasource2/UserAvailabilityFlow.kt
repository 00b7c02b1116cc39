package app.datasource2

import fr.syvator.app.domain.entities.UserAvailability
import kotlinx.coroutines.flow.FlowCollector

class UserAvailabilityFlow(
    private val collector: FlowCollector<UserAvailability>,
) : FlowCollector<UserAvailability?> {
    /**
     * A missing value is reported as OFFLINE, not snoozed, with no snooze end and an empty snooze
     * detail.
     */
    override suspend fun emit(value: UserAvailability?) {
        collector.emit(
            value ?: UserAvailability(
                status = UserAvailability.Status.OFFLINE,
                isSnoozed = null,
                nextDateSnoozeUntil = null,
                snoozeDetail = ""
            )
        )
    }
}
