/*
 * Projects each auth outcome from a state flow onto the session's prescription settings and passes
 * it on. The result is null when there is no outcome, no data or no session, and every upstream
 * update is forwarded.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.TeamAuthResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import results.Outcome

class PrescriptionFlow(
    private val upstream: StateFlow<Outcome<TeamAuthResponse?>?>
) : Flow<Session.SessionPrescription?> {
    override suspend fun collect(collector: FlowCollector<Session.SessionPrescription?>) {
        upstream.collect(PrescriptionMapper(collector))
    }

    class PrescriptionMapper(private val downstream: FlowCollector<Session.SessionPrescription?>
        ) : FlowCollector<Outcome<TeamAuthResponse?>?> {
        override suspend fun emit(value: Outcome<TeamAuthResponse?>?) {
            val prescription = value?.dataOrNull?.session?.prescription

            downstream.emit(prescription)
        }
    }
}
