/*
 * Builds the auto-lock sheet's list: a title row followed by one row per PinCodeInactiveTime
 * entry, in declaration order. Each row is an AutoLockOptionItem given the full entry list plus
 * the sheet, scope, view model and shared state. It is then invoked with the entry's ordinal so it
 * can index back into that list.
 */
package app.ui.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import kotlinx.coroutines.CoroutineScope

/** LazyColumn rows for choosing PIN auto-lock time. */
@OptIn(ExperimentalMaterial3Api::class)
internal class AccountInactiveTimeListContent(
    private val sheetState: SheetState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: AccountInterfaceViewModel,
    private val uiState: MutableState<AccountInterfaceViewModel.State>,
    private val isVisible: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        with(p1) {
            item(content = AccountInterfaceItemLambdas.inactiveTimeHeaderLambda)
            // An entry's ordinal equals its position in entries, so for example the third entry is
            // invoked with 2 and resolves to itself.
            items(PinCodeInactiveTime.entries) { inactiveTime ->
                AutoLockOptionItem(PinCodeInactiveTime.entries, viewModel, coroutineScope, sheetState, uiState, isVisible)(this, inactiveTime.ordinal)
            }
        }
    }
}
