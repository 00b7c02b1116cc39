/*
 * Hosts the auto-lock sheet body as a LazyColumn whose items come from
 * AccountInactiveTimeListContent, built from the sheet state, scope, view model, UI state and
 * visibility flag. The content builder is remembered and rebuilt only when uiState, viewModel,
 * coroutineScope or sheetState change. A new isVisible object alone does not rebuild it.
 */
package app.ui.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class AutoLockSheet(
    val uiState: MutableState<AccountInterfaceViewModel.State>,
    val isVisible: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState,
    val viewModel: AccountInterfaceViewModel
) {
    @Composable
    operator fun invoke(it: ColumnScope) {
        val touchTargetContent = remember(this@AutoLockSheet.uiState, this@AutoLockSheet.viewModel, this@AutoLockSheet.coroutineScope, this@AutoLockSheet.sheetState) {
            AccountInactiveTimeListContent(this@AutoLockSheet.sheetState, this@AutoLockSheet.coroutineScope, this@AutoLockSheet.viewModel, this@AutoLockSheet.uiState, this@AutoLockSheet.isVisible)
        }
        LazyColumn(content = touchTargetContent)
    }
}
