/*
 * Renders one row of a lazy list of documents as a radio-button entry. The row looks up the
 * document at the given index and shows it as selected when it equals the current selection.
 * Tapping anywhere on the row passes that document to the select callback.
 */
package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.Config

class DocumentItemContent(
    private val documents: List<Config.Document>,
    private val selectedDocument: Config.Document?,
    private val onSelect: (Config.Document) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within documents; List.get throws for an index outside it.
        val document = documents[index]
        // Keyed on the callback and the document, so the row gets the same click lambda across
        // recompositions until either of them changes.
        val onClick = remember(onSelect, document) { { onSelect.invoke(document) } }

        // Start padding grows with depth: a document at depth 2 is inset by 8 + 2 * 12 = 32 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .selectable(
                    selected = selectedDocument == document,
                    onClick = onClick,
                )
                // Nested documents are indented by their depth.
                .padding(
                    start = (8 + document.depth * 12).dp,
                    end = 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null onClick the radio button takes no clicks itself, so taps go to the row's
            // selectable handler.
            RadioButton(
                selected = selectedDocument == document,
                onClick = null,
            )
            Spacer(Modifier.width(8.dp))
            // A document with no name is labelled by its slug.
            Text(document.name ?: document.slug)
        }
    }
}
