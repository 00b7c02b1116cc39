/*
 * Closes the bottom sheet, then marks it hidden. It is written to be launched as a coroutine
 * block.
 */
package app.ui.account

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Hides the bottom sheet, then clears its visibility flag. */
@OptIn(ExperimentalMaterial3Api::class)
internal class AccountInterfaceResetFlagEffect(
    private val sheetState: SheetState,
    private val isVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    suspend fun CoroutineScope.hideSheet() {
        // hide suspends until the hide animation ends, so the flag is cleared only after the sheet
        // is gone.
        sheetState.hide()
        isVisible.value = false
    }
    override suspend fun invoke(p1: CoroutineScope) = p1.hideSheet()
}
