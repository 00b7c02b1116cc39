/*
 * Previews AuthSyncScreen in its error case, as the counterpart of the empty preview: the first
 * argument is true and the state carries an error message, while the callbacks stay remembered
 * no-op actions.
 */
package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.auth.NoOpAction
import app.ui.auth.NoOpActionB
import app.ui.form.FormValidationLambda2
import app.text.StringResource

@Preview
@Composable
fun AuthErrorPreview() {
    AuthSyncScreen(
        true,
        state = AuthSyncViewModel.State(
            error = StringResource("Sample error")
        ),
        modifier = Modifier.fillMaxWidth(
            1.0f
        ),
        onRetry = remember { NoOpAction() },
        redirect = remember { NoOpActionB() },
        onOpenStore = remember { { store: String -> FormValidationLambda2(2)(store) } }
    )
}
