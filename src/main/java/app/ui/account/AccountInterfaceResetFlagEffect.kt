package app.ui.account

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Hides the bottom sheet, then clears its visibility flag. */
@OptIn(ExperimentalMaterial3Api::class)
internal class AccountInterfaceResetFlagEffect(
    private val pinController: SheetState,
    private val pinCodeState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    suspend fun CoroutineScope.hideSheet() {
        // hide suspends until the sheet has finished hiding. The flag is cleared only afterwards,
        // and never if this coroutine is cancelled first.
        pinController.hide()
        pinCodeState.value = false
    }
    override suspend fun invoke(p1: CoroutineScope) = p1.hideSheet()
}
