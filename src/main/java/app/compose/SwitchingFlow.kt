/*
 * Wraps the downstream collector according to kind before collecting: kind 0 uses
 * SizeFilterCollector and treats upstream as w1_2, and any other kind uses j1_2 and treats
 * upstream as i1_2.
 */
package app.compose

import io.w1_2
import app.datasource2.i1_2
import app.datasource2.j1_2

class SwitchingFlow(
    val upstream: io.g_2<*>,
    val kind: Int
) : io.g_2<Any?> {

    override suspend fun collect(collector: io.h_2<Any?>) {
        when (kind) {
            0 -> {
                val sizeCollector = SizeFilterCollector<Any?>(collector)
                (upstream as w1_2<*>).collect(sizeCollector)
            }
            else -> {
                val mapped = j1_2(collector)
                (upstream as i1_2<*>).collect(mapped)
            }
        }
    }
}
