/*
 * Shows the account information screen with the given padding. Choosing an information type calls
 * the fragment's onInformationTypeSelected. Each new snackbar is wrapped as AddSnackbarEvent,
 * keeps the caller's bypassQueue flag, and is sent through onEvent.
 */
package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui.account.onInformationTypeSelected
import fr.syvator.app.ui.account.information.AccountInformationScreen

@Composable
fun AccountHomeScreen(
    fragment: AccountHomeFragment,
    onEvent: (AccountHomeEvent) -> Unit,
    padding: PaddingValues
) {
    AccountInformationScreen(
        paddingValues = padding,
        navigateToForm = fragment::onInformationTypeSelected,
        onNewSnackEvent = { event, bypassQueue ->
            onEvent(AccountHomeEvent.AddSnackbarEvent(event, bypassQueue))
        }
    )
}
