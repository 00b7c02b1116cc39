package app.chat

import androidx.compose.runtime.MutableState

/**
 * Toggles the state and sets the controller's flag.
 */
class ToggleFlagAction(
    private val expandedState: MutableState<Boolean>,
    private val controller: q3.n_2
) : () -> Unit {

    override operator fun invoke()
    {
        // Flips expansion, then sets p to true whichever way it flipped.
        expandedState.value = !expandedState.value
        controller.p = true
    }
}
