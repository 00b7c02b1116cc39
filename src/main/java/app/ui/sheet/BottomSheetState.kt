package app.ui.sheet

import androidx.compose.runtime.mutableStateOf

/**
 * Whether a bottom sheet is expanded, as a Compose state that the sheet reads and its callbacks
 * set (app.chat.DispatchLambda kind 0 collapses the chat message sheet with setExpanded(false)).
 */
class BottomSheetState(expanded: Boolean) {
    private val state = mutableStateOf(expanded)

    val isExpanded: Boolean get() = state.value

    fun setExpanded(expanded: Boolean) {
        state.value = expanded
    }
}
