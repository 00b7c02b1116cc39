package app.ui.auth

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The software keyboard of a form's screen, as a keyboard action (`FormBuilderAction2`) reaches it:
 * [controller] dismisses the keyboard before the action clears the focus.
 */
class KeyboardHandler(val controller: Controller) {

    /** Hides [keyboard]; a screen without a software keyboard (null) has nothing to hide. */
    class Controller(private val keyboard: SoftwareKeyboardController?) {
        fun dismiss() {
            keyboard?.hide()
        }
    }
}
