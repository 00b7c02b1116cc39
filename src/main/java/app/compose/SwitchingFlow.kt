package app.compose

import kotlinx.coroutines.flow.MutableStateFlow
import app.datasource2.i1_2
import app.datasource2.j1_2

class SwitchingFlow(
    val upstream: kotlinx.coroutines.flow.Flow<*>,
    val kind: Int
) : kotlinx.coroutines.flow.Flow<Any?> {

    /**
     * upstream must have the type that kind expects. Kind 0 filters sizes, and any other kind
     * wraps the collector in j1_2.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val sizeCollector = SizeFilterCollector<Any?>(collector)
                (upstream as MutableStateFlow<*>).collect(sizeCollector)
            }
            else -> {
                val mapped = j1_2(collector)
                (upstream as i1_2<*>).collect(mapped)
            }
        }
    }
}
