/*
 * Keeps only the failed teams: each map received is re-emitted with only its OutcomeError entries,
 * so it may be empty.
 */
package app.datasource2

import kotlinx.coroutines.flow.FlowCollector
import results.Outcome

class SessionErrorsFlow(
    private val collector: FlowCollector<Map<String, Outcome<*>>>,
) : FlowCollector<Map<String, Outcome<*>>> {
    override suspend fun emit(value: Map<String, Outcome<*>>) {
        val errorMap = buildMap {
            value.forEach { (teamSlug, outcome) ->
                if (outcome is Outcome.OutcomeError) put(teamSlug, outcome)
            }
        }
        collector.emit(errorMap)
    }
}
