package tf

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * A swipe's animated state, as [app.form.pager.SwitchableLambda] feeds it each animation frame: the
 * offset reached ([valueState]; null until a first offset is set) and the velocity of the last frame
 * ([otherValueState]; 0 while nothing has moved).
 */
class SliderState {
    val valueState: MutableState<Float?> = mutableStateOf(null)
    val otherValueState: MutableFloatState = mutableFloatStateOf(0f)
}
