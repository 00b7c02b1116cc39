package documents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import results.Resource

/**
 * The documents' load (app.ui.callbacks.ActionDispatcher kind 1): a bar while it runs, each loaded
 * document's text once done, the error's message when it failed.
 */
@Composable
fun DocumentsContent(documents: Resource<*>) {
    when (documents) {
        is Resource.ResourceProgress -> LinearProgressIndicator(
            progress = { documents.progress.getPercent() / 100f },
            modifier = Modifier.fillMaxWidth(),
        )
        is Resource.ResourceSuccess -> Column { (documents.data as? List<*>).orEmpty().forEach { Text(it.toString()) } }
        is Resource.ResourceError -> Text(documents.error.errorMessage().orEmpty())
    }
}
