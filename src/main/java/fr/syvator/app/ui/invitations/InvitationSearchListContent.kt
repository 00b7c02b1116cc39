/*
 * Draws a select-all row: a checkbox whose checked state comes from the contact selection state,
 * followed by a label. Toggling the checkbox calls setContactAllSelection on the activity's
 * ContactSelectionViewModel through a SetContactAllSelectionReference.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.LocalDimensions




class InvitationSearchListContent(
    val contactSelectionState: State<*>,
    val activity: InvitationContactActivity
) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val state = contactSelectionState
            // Checked only when the list has entries and each one is selected. An empty list shows
            // unchecked, although all() alone would return true for it. The state value is cast to
            // UiState, so a value of any other type throws.
            val areAllContactsSelected =
                (state.value as ContactSelectionViewModel.UiState).dataSource.isNotEmpty() &&
                    (state.value as ContactSelectionViewModel.UiState).dataSource.all { it.selected }
            val viewModel = activity.getViewModel()

            // Reference cached per view model. It is rebuilt only when the view model changed.
            val onCheckedChange = remember(viewModel) {
                SetContactAllSelectionReference(
                    1, viewModel, ContactSelectionViewModel::class.java,
                    "setContactAllSelection", "setContactAllSelection(Z)V", 0
                )
            }
            Checkbox(areAllContactsSelected, { onCheckedChange(it) })

            Text(
                stringResource(fr.syvator.app.R.string.invitation_contact_activity_select_all),
                Modifier.padding(LocalDimensions.current.small),
            )
        }
    }
}
