package app.ncbi

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp

/**
 * The head of a record's details: title, authors, journal and date, the link (opened through
 * [uriHandler]) and the share button, which sends the link through the system chooser; the
 * chooser's result comes back through [launcher]. Nothing is drawn before the details are loaded.
 */
@Composable
fun AbstractsHeader(
    state: State<NcbiDetailsState>,
    uriHandler: UriHandler,
    viewModel: NcbiSearchDetailsViewModel,
    launcher: ManagedActivityResultLauncher<*, *>,
) {
    val details = state.value.detailsResult?.details ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = details.title, style = MaterialTheme.typography.titleLarge)
        Text(text = details.authorsList, style = MaterialTheme.typography.labelMedium)
        Text(text = listOf(details.media, details.date).filter { it.isNotBlank() }.joinToString(" - "))
        TextButton(onClick = { uriHandler.openUri(details.link) }) {
            Text(text = details.link)
        }
        Button(
            onClick = {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, details.title)
                    .putExtra(Intent.EXTRA_TEXT, details.link)
                @Suppress("UNCHECKED_CAST")
                (launcher as ManagedActivityResultLauncher<Intent, ActivityResult>)
                    .launch(Intent.createChooser(send, null))
            },
            content = NcbiComposableSingletons.shareButtonLambda,
        )
    }
}
