package app.prescription.documents

import app.datasource2.PatientLoadingFlow
import app.datasource2.FullUserFlow as a1_2
import app.datasource2.UpstreamFlow as j1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0 expects an a1_2 upstream and any other kind a j1_2. A mismatch throws ClassCastException
 * on collect.
 */
class WrappingFlow(val upstream: Flow<*>, val kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = when (kind) {
        0 -> @Suppress("UNCHECKED_CAST") (upstream as a1_2<Any>).collect(TemplatesFlowCollector(collector))
        else -> @Suppress("UNCHECKED_CAST") (upstream as j1_2<Any>).m.collect(PatientLoadingFlow(collector))
    }
}
