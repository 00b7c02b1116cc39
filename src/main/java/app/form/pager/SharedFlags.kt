package app.form.pager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Process-wide flags shared by every screen. Both start false, and a write from anywhere is seen
 * by all readers.
 */
object SharedFlags {

    val sheetVisible: MutableState<Boolean> = mutableStateOf(false)
    val dialogVisible: MutableState<Boolean> = mutableStateOf(false)
}
