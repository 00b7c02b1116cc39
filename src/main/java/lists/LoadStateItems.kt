package lists

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.repository.PatientLoadingState
import fr.syvator.app.R

/**
 * A list's rows for its load: a progress bar while [loadState] loads; when the load failed, its
 * error's message, with a retry button calling [onRetry] where [retryable]; when it ended with
 * nothing ([isEmpty]), [emptyText] where one is given.
 */
fun LazyListScope.loadStateItems(
    loadState: PatientLoadingState,
    retryable: Boolean,
    isEmpty: Boolean,
    emptyText: String?,
    onRetry: () -> Unit,
) {
    val error = loadState.error
    when {
        loadState.loading -> item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
        error != null -> {
            error.errorMessage()?.let { message ->
                item { Text(message, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
            }
            if (retryable) {
                item { TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) } }
            }
        }
        isEmpty && emptyText != null -> item { Text(emptyText, Modifier.padding(16.dp)) }
    }
}
