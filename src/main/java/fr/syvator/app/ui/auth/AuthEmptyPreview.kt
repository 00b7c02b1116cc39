/*
 * Previews AuthSyncScreen in its empty case: false as the first argument, a State built with its
 * defaults, full width, and remembered no-op callbacks, with the store callback passing its store
 * string to FormValidationLambda2(2).
 */
package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.auth.NoOpActionC
import app.ui.auth.NoOpActionD
import app.ui.form.FormValidationLambda2

@Preview
@Composable
fun AuthEmptyPreview() {
    AuthSyncScreen(
        false,
        state = AuthSyncViewModel.State(),
        modifier = Modifier.fillMaxWidth(
            1.0f
        ),
        onRetry = remember { NoOpActionC() },
        redirect = remember { NoOpActionD() },
        onOpenStore = remember { { store: String -> FormValidationLambda2(2)(store) } }
    )
}
