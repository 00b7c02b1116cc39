package input

import androidx.compose.ui.focus.FocusState

/**
 * A focus change of a field, as Compose's `onFocusChanged` reports it ([state]); the form's focus
 * handlers (kotoseform.compose.FocusChangeHandler) take it.
 */
class FocusEvent(val state: FocusState)
