/*
 * Builds a UiState from Compose runtime state: a counter-keyed network result, a one-off heavy
 * computation, three collected flows, and a string derived from two of them. Writing counter
 * restarts the network load, because its value is the key passed to produceState. The heavy
 * computation has no key and starts once. Until a source produces a value, its placeholder stands
 * in the result: "nok", "0", null, or an empty list.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.benchmark

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.conference.collectStateOnce
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector

class MoleculeViewModel : ViewModel() {
    val counter = mutableIntStateOf(0)

    val uiState = collectStateOnce {
        val v = counter.value
        // loadNetworkCall reads counter itself rather than v, so it sees whatever counter holds
        // when the producer runs.
        val networkCall = produceState("nok", v) { loadNetworkCall(this@MoleculeViewModel) }
        val bigNumber = produceState("0") { loadHeavyComputation() }

        val i2 = flow1.collectAsState(null)
        val d = flow0.collectAsState(initial = kotlinx.collections.immutable.persistentListOf())
        val item = flow2.collectAsState(initial = null).value.orEmpty()
        val tag = flow2Agg.collectAsState(initial = emptyList()).value
        // Recomputed only when item or tag changes. Each entry gets all tag strings appended and
        // is cut to 16 characters, then the first 16 entries are joined with ", ". For example,
        // item ["ab"] with tag ["x","y"] gives "abxy".
        val agg = remember(item, tag) {
            item.map {
                (it + tag.joinToString("")).take(16)
            }.take(16).joinToString()
        }

        UiState(
            text = networkCall.value,
            bigNum = bigNumber.value,
            item = i2.value,
            flow2Res = agg,
            list = d.value,
        )
    }

    init {
        android.os.Trace.beginSection("Molecule VM")
    }
}
