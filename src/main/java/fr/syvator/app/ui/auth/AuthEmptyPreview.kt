package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.auth.NoOpActionC
import app.ui.auth.NoOpActionD
import app.ui.form.FormValidationLambda2

@Preview
@Composable
fun AuthEmptyPreview() {
    // Same screen with a default state and the first argument false, to compare against the error
    // preview.
    AuthSyncScreen(
        false,
        state = AuthSync.AuthSyncState(),
        modifier = androidx.compose.foundation.layout.g_2.d(
            Modifier,
            1.0f
        ),
        onRetry = remember { NoOpActionC() },
        onContinue = remember { NoOpActionD() },
        onAuthSuccess = remember { FormValidationLambda2(2) }
    )
}
