/*
 * Shows sync progress or its outcome under a centred logo. While loading it shows only a spinner
 * and a caption. Otherwise a version error takes priority and offers a store button. Only without
 * a version error are the lock error, the general error and a delayed redirect link considered.
 * The redirect link's visibility lives in local remembered state, driven by an effect keyed on the
 * two errors.
 */
package fr.syvator.app.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.auth.AuthSyncViewModel.State as AuthSyncState
import fr.syvator.app.ui.auth.AuthSyncViewModel.AuthSyncError.BetaVersionError
import fr.syvator.app.ui.auth.AuthSyncViewModel.AuthSyncError.VersionError
import app.form.pager.labelText
import app.ui.form.ClickAction
import app.text.StringResource
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun AuthSyncScreen(
    loading: Boolean,
    state: AuthSyncState,
    modifier: Modifier,
    onRetry: () -> Unit,
    redirect: () -> Unit,
    onOpenStore: (String) -> Unit,
) {
    // Local flag set only by the effect below; it starts false and goes back to false each time
    // that effect restarts.
    var showRedirect by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painterResource(R.drawable.ic_pandalab),
            null,
            modifier = Modifier.fillMaxWidth(.5f).aspectRatio(1f),
        )

        // While loading, every error and action is hidden, whatever the state holds.
        if (loading) {
            CircularProgressIndicator()
            Text(stringResource(R.string.auth_sync_loading), style = MaterialTheme.typography.titleLarge)
        } else {
            val versionError = state.versionError
            if (versionError != null) {
                // These whens have no else branch, so they must cover both version error cases;
                // any new case has to be handled in all three before this compiles.
                val packageName = when (versionError) {
                    BetaVersionError -> StringResource(R.string.beta_package_name)
                    VersionError -> StringResource(R.string.release_package_name)
                }.resolveComposable()
                val versionErrorText = when (versionError) {
                    BetaVersionError -> StringResource(R.string.auth_sync_beta_version_error_text)
                    VersionError -> StringResource(R.string.auth_sync_version_error_text)
                }.resolveComposableOrEmpty()
                labelText(versionErrorText)
                // Keying the remembered click action on the package name and callback keeps one
                // instance across recompositions until either of them changes.
                Button(onClick = remember(packageName, onOpenStore) { ClickAction(packageName, onOpenStore) }) {
                    val buttonText = when (versionError) {
                        BetaVersionError -> StringResource(R.string.auth_sync_install_beta_version)
                        VersionError -> StringResource(R.string.auth_sync_update_version)
                    }.resolveComposableOrEmpty()
                    Text(buttonText)
                }
            } else {
                // The redirect button only shows up after a short delay when there is no error to display
                LaunchedEffect(state.lockError, state.error) {
                    // Hiding first means a newly shown error never has the redirect link left over
                    // from the previous state.
                    showRedirect = false
                    // Example: with both errors null, the link appears after one second. If an
                    // error arrives within that second, the keys change, this run is cancelled
                    // before it sets the flag, and the restarted run hides the link.
                    if (state.lockError == null && state.error == null) {
                        delay(1.seconds)
                        showRedirect = true
                    }
                }

                val lockError = state.lockError
                val error = state.error
                // The lock error and the general error are checked independently, so when both are
                // set, two messages and two retry buttons are shown.
                if (lockError != null) {
                    labelText(lockError.resolveComposableOrEmpty())
                    Button(
                        onClick = onRetry,
                        content = AuthComposables.RetryButtonContent,
                    )
                }
                if (error != null) {
                    labelText(error.resolveComposableOrEmpty())
                    Button(onClick = onRetry) {
                        Text(stringResource(R.string.retry))
                    }
                }
                // Only the effect sets this to true, and only after a full second with both errors
                // null.
                if (showRedirect) {
                    TextButton(
                        onClick = redirect,
                        content = AuthComposables.ContinueButtonContent,
                    )
                }
            }
        }
    }
}
