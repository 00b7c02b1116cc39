package fr.syvator.app.ui.invitations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Scaffold body: a search field inset by the scaffold padding, showing the query from UiState,
 * the select-all row, and the contact list as its content.
 */
class InvitationScaffoldContent(
    val viewModelState: State<*>,
    val activity: InvitationContactActivity,
    val formState: SoftwareKeyboardController?,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val query = (viewModelState.value as ContactSelectionViewModel.UiState).query
        // Keyed on formState: every keyboard action hides the keyboard.
        val keyboardActions = remember(formState) { KeyboardActions { formState?.hide() } }
        Column(Modifier.padding(paddingValues)) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.invitation_contact_activity_placeholder)) },
                keyboardActions = keyboardActions,
                singleLine = true,
            )
            // The field's header slot (ContactSearchFieldContent): select all.
            InvitationSearchListContent(viewModelState, activity)()
            ContactSearchContent(viewModelState, activity)()
        }
    }
}
