package app.ui.common

import androidx.compose.runtime.MutableState

/**
 * Whether a bottom sheet shows, held in [visible] (the professional identification step's search
 * sheet: a picked prescriber hides it).
 */
class BottomSheetState(private val visible: MutableState<Boolean>) {
    fun setVisible(value: Boolean) {
        visible.value = value
    }
}
