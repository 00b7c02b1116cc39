/*
 * Builds a clickable card that shows an open-document label and, below it, either an image loaded
 * from the document URL or a centered unavailable notice when there is no URL. SummaryActionButton
 * remembers one SummaryCardContent per URL and invokes it inside the Card's column scope, passing
 * that scope so the label can be centered horizontally.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fr.syvator.app.R

class SummaryCardContent(val documentUrl: String?) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val label = stringResource(R.string.prescription_summary_open_document_button_label)
        val modifier = Modifier
        // align is only available inside ColumnScope, so the given scope is entered to build the
        // centered modifier, while the plain base modifier is kept for the other children.
        val alignedModifier = with(scope) { modifier.align(Alignment.CenterHorizontally) }
        val spacing = 8.dp
        val paddedModifier = alignedModifier.padding(spacing)
        Text(label, paddedModifier, style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold))
        // A null URL shows the unavailable notice, full width with bottom spacing, instead of an
        // image.
        if (documentUrl == null) {
            Text(stringResource(R.string.prescription_preview_unavailable),
                modifier.fillMaxWidth().padding(bottom = spacing),
                textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
        } else {
            // AsyncImage loads the URL asynchronously with no content description, scaled to fill
            // the width.
            AsyncImage(documentUrl, null, modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        }
    }
}

class SummaryActionButton(val onClick: () -> Unit, val documentUrl: String?) {
    @Composable
    operator fun invoke() {
        // The content object is rebuilt only when documentUrl changes, while onClick is passed to
        // the Card on every composition.
        val content = remember(documentUrl) { SummaryCardContent(documentUrl) }
        Card(onClick = onClick) { content(this) }
    }
}
