package app.form.pager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Process-wide flags shared by every screen. All start false, and a write from anywhere is seen
 * by all readers.
 */
object SharedFlags {

    val sheetVisible: MutableState<Boolean> = mutableStateOf(false)
    val dialogVisible: MutableState<Boolean> = mutableStateOf(false)

    /** The signed-in account's dynamic-colours setting, set when its configuration loads. */
    val useDynamicColors: MutableState<Boolean> = mutableStateOf(false)
}
