package app.prescription.documents

import app.datasource2.PatientLoadingFlow
import app.datasource2.FullUserFlow
import app.datasource2.UpstreamFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0 expects a FullUserFlow upstream and any other kind an UpstreamFlow. A mismatch throws ClassCastException
 * on collect.
 */
class WrappingFlow(val upstream: Flow<*>, val kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) = when (kind) {
        0 -> @Suppress("UNCHECKED_CAST") (upstream as FullUserFlow<Any>).collect(TemplatesFlowCollector(collector))
        else -> @Suppress("UNCHECKED_CAST") (upstream as UpstreamFlow<Any>).m.collect(PatientLoadingFlow(collector))
    }
}
