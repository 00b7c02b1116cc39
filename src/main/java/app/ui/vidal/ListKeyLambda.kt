/*
 * Serves either as a per-row content-type lambda over a list or as an offset lambda over a Dp
 * state, chosen by kind.
 */
package app.ui.vidal

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class ListKeyLambda(

    private val kind: Int,

    private val source: Any,

    ) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(

        p1: Any?,

    ): Any? = when (kind) {

        0 -> {
            // Every row shares the same content type
            (source as List<*>)[(p1 as Number).toInt()]
            null
        }

        else -> {
            // With density 2 and a state value of 8.dp, roundToPx gives 16, so the result is
            // IntOffset(16, 0).
            val x = with(p1 as Density) { (source as State<Dp>).value.roundToPx() }
            IntOffset(x, 0)
        }

    }

}
