/*
 * A Flow whose collection depends on kind: 0 collects source as an RxDoctorListFlow through
 * TemplateFlowMapper, and any other value collects it as a flow of message pairs through
 * DismissFlowMapper.
 */
package app.prescription.documents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.chat.DismissFlowMapper
import app.prescription.RxDoctorListFlow
import fr.syvator.app.domain.entities.Message

class MappingFlow(
    private val kind: Int,
    private val source: Any,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // The casts run at collect time, so a mismatched source throws ClassCastException then.
        when(kind) {
            0 -> (source as RxDoctorListFlow).collect(TemplateFlowMapper<String>(collector))
            else -> @Suppress("UNCHECKED_CAST") (source as Flow<Pair<Message?, Message?>>)
                .collect(DismissFlowMapper<Any>(collector as FlowCollector<Boolean>))
        }
    }
}
