package app.ui.slider

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui.slider.values.SliderValue

/**
 * The state of a slider: the value picked on it (app.ui.actions.FieldSetupFunction kind 5 sets it).
 * Backed by Compose state, so a slider drawn from it follows the pick.
 */
class SliderState {

    /** The picked value, null before any pick. */
    var selectedValue: SliderValue? by mutableStateOf(null)
}
