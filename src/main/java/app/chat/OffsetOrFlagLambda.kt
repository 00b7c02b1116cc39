/*
 * Function object whose behaviour is fixed by mode. Mode 0 reads the argument as a Density and
 * returns an offset based on the stored DpSize height. Any other mode sets the shared state to
 * true and returns Unit.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset

class OffsetOrFlagLambda(
private val state: MutableState<Any>,
private val mode:Int
):(Any?)->Any?
{
    override operator fun invoke(p1:Any?):Any?
    {
        when(mode)
        {
            0->{
            // Mode 0 needs the argument to be a Density and state.value to be a DpSize, or a cast
            // throws; for example, a height of 20 dp at density 2 gives IntOffset(0, -40).
            val density=p1 as Density
                // Shifts the content up by the stored height.
                return IntOffset(0,-with(density){(state.value as DpSize).height.roundToPx()})
            }
            else->{
            state.value=true
                return Unit
            }
        }
    }
}
