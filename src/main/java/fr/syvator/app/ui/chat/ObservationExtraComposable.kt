package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import fr.syvator.app.domain.entities.Config

/**
 * Shows each document of the fragment as a chip. The selection state belongs to the caller.
 */
@Composable
internal fun ObservationExtraComposable(
    showSheet: MutableState<Boolean>,
    composeView: ComposeView,
    fragment: ChatMessageObservationExtraFragment,
    selectedDoc: Config.Document?,
    onDocumentSelected: (Config.Document) -> Unit,
) {
    Column {
        LazyColumn(
            modifier = i0_2.a(
                c0.r_2.i(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier, 1.0F))
                    .nestedScroll(am.h_2.k()),
            ),
        ) {
            // A chip is selected only when its document equals selectedDoc, so a null selectedDoc
            // leaves every chip unselected. A click only reports the document, and the caller must
            // update selectedDoc.
            items(fragment.documents) { doc ->
                FilterChip(
                    selected = doc == selectedDoc,
                    onClick = { onDocumentSelected(doc) },
                    label = { Text(text = doc.title.getLocaleText()) },
                )
            }
        }
    }
}
