/*
 * Renders one row of the auto-lock duration list. The invoke operator picks the duration at the
 * given index and decides from the shared UI state whether it may be chosen. It then draws a
 * full-width clickable surface whose dimmed or normal label comes from the private helper. A click
 * runs an InactiveTimeSelectionAction built from the duration, view model, coroutine scope, sheet
 * state and visibility flag. A disabled row cannot be clicked and is drawn at reduced alpha.
 */
package app.ui.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class AutoLockOptionItem(
    val times: List<PinCodeInactiveTime>,
    val viewModel: AccountInterfaceViewModel,
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState,
    val uiState: MutableState<AccountInterfaceViewModel.State>,
    val isVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scopeItem: LazyItemScope, index: Int) {
        // The index must lie within times, otherwise the list lookup throws
        // IndexOutOfBoundsException.
        val time = this@AutoLockOptionItem.times[index]
        val uiState = this@AutoLockOptionItem.uiState.value
        // Les durées au-delà du maximum autorisé sont désactivées
        val enabled = if (uiState.canEditLockTime) {
            val maxInactiveTime = uiState.autolockTimeout
            if (maxInactiveTime != null) {
                maxInactiveTime == PinCodeInactiveTime.Never.timeInSec ||
                    (time.timeInSec <= maxInactiveTime && time.timeInSec != PinCodeInactiveTime.Never.timeInSec)
            } else {
                true
            }
        } else {
            false
        }
        // isVisible is not a key, so the action keeps the first isVisible state until viewModel,
        // time, coroutineScope or sheetState changes.
        val contextAction = remember(this@AutoLockOptionItem.viewModel, time, this@AutoLockOptionItem.coroutineScope, this@AutoLockOptionItem.sheetState) {
            InactiveTimeSelectionAction(time, this@AutoLockOptionItem.viewModel, this@AutoLockOptionItem.coroutineScope, this@AutoLockOptionItem.sheetState, this@AutoLockOptionItem.isVisible)
        }

        // The same enabled value both blocks clicks and is handed to the label helper, so click
        // state and dimming always agree.
        Surface(
            onClick = contextAction,
            modifier = Modifier.fillMaxWidth(1.0f),
            enabled = enabled,
            content = {
                this@AutoLockOptionItem.AutoLockLabelSurfaceContent(
                    enabled,
                    time
                )
            }
        )
    }

    @Composable
    private fun AutoLockLabelSurfaceContent(enabled: Boolean, time: PinCodeInactiveTime){
        val colors = MaterialTheme.colorScheme
        // Disabled rows draw their label in onSurface at 0.38 alpha, and enabled rows use full
        // opacity.
        val alpha = if(enabled) 1f else 0.38f

        CompositionLocalProvider(
            LocalContentColor provides colors.onSurface.copy(alpha = alpha)
        ){
            Text(
                text = stringResource(time.label),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
