/*
 * Builds a SubmitAction from the ExistingAccount route arguments and hands it to onAction when
 * RegisterScreenEffect calls back.
 */
package fr.syvator.app.ui.register

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.forms2.ExistingAccount
import app.forms2.SubmitAction

@Composable
fun RegisterActionRoute(
    screenState: PaddingValues,
    onAction: (SubmitAction) -> Unit,
    entry: NavBackStackEntry,
) {
    val form = entry.toRoute<ExistingAccount>()
    val email = form.email?.let(Uri::decode)
    RegisterScreenEffect(
        screenState = screenState,
        onAction = {
            onAction(
                SubmitAction(
                    email = email,
                    pin = form.pin,
                )
            )
        },
    )
}
