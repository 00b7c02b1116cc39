package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.text.StringResource

/**
 * A full-width button labelled [text] that calls [onClick]. Serves VideoConferenceDetailsKt's
 * DetailsList (the report button of a terminated conference).
 */
@Composable
fun ActionButton(text: StringResource, onClick: () -> Unit, modifier: Modifier = Modifier) {
    FilledTonalButton(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Text(text.resolve(LocalContext.current).orEmpty())
    }
}
