package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.auth.NoOpAction
import app.ui.auth.NoOpActionB
import app.forms.ExternalShareFormLambda
import app.text.Texts

@Preview
@Composable
fun AuthErrorPreview() {
    // Previews the screen with an error message set; the no-op callbacks are remembered so
    // recomposition reuses the same instances.
    AuthSyncScreen(
        true,
        state = AuthSync.AuthSyncState(
            error = Texts.fromString("Sample error")
        ),
        modifier = androidx.compose.foundation.layout.g_2.d(
            Modifier,
            1.0f
        ),
        onRetry = remember { NoOpAction() },
        onContinue = remember { NoOpActionB() },
        onAuthSuccess = remember { ExternalShareFormLambda(2) }
    )
}
