/*
 * Renders one row of a lazy list: the annotated text at the given index is shown as clickable text
 * with horizontal padding, and clicks go to a PrescriptionItemClickHandler built from that text
 * and the PDF actions.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.ui.prescription.main.PrescriptionItemClickHandler
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.AnnotatedString

class PrescriptionListItem(
    private val documents: ArrayList<AnnotatedString>,
    private val actions: PdfActions,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within documents, or this lookup throws IndexOutOfBoundsException.
        val document = documents[index]
        val itemModifier = Modifier.padding(horizontal = 16.dp)
        // Recreate the click handler only when its inputs changed.
        val onClick = remember(document, actions) { PrescriptionItemClickHandler(document, actions) }
        ClickableText(document, itemModifier, onClick = onClick)
    }
}
