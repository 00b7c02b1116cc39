package keyboard

import androidx.compose.ui.platform.SoftwareKeyboardController

/** The keyboard's search key on a search bar: the text is searched as typed, so it only hides the keyboard. */
class KeyboardSearchAction(
    @Suppress("unused") private val kind: Int,
    private val keyboardController: SoftwareKeyboardController?,
) : (String) -> Unit {
    override fun invoke(text: String) {
        keyboardController?.hide()
    }
}
