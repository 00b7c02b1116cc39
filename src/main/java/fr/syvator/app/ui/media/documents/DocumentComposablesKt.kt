/*
 * Renders a document's details sheet. DocumentBottomSheet wraps DocumentDetailsContent in a
 * Scaffold whose top bar holds the dismiss control, and it turns each of the three optional
 * callbacks into null when its action is not in the set. DocumentDetailsContent shows a Toolbar
 * with the header and preview, then one full-width button for each callback that is not null, so a
 * null callback is how a button is hidden. The selection state feeds both the preview and the
 * enabled flag of every button.
 */
package fr.syvator.app.ui.media.documents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.documents.DocumentActionComposables
import fr.syvator.app.domain.entities.BaseAttachment
import handlers.SelectionStateLambda
import app.ui2.PlSnackbarEvent
import app.search.Toolbar

/**
 * Closing goes to the top bar whatever the set holds; only Share, OpenInNew and Download depend on
 * the actions set.
 */
@Composable
fun DocumentBottomSheet(
    attachment: BaseAttachment,
    actions: Set<DocumentAction>,
    content: PlSnackbarEvent?,
    selectionState: DocumentViewModel.SelectionState?,
    onEdit: (PlSnackbarEvent, SnackbarResult) -> Unit,
    onDismissRequest: () -> Unit,
    onShare: () -> Unit,
    onOpenInNew: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier,
) {
    // The padding that Scaffold hands to its content becomes the details modifier, so the details
    // are laid out below the top bar instead of under it.
    Scaffold(
        modifier = modifier,
        topBar = { DocumentTopBar(attachment, onDismissRequest) },
        content = { padding ->
            // Only the actions contained in the set get a button
            DocumentDetailsContent(
                attachment = attachment,
                content = content,
                selectionState = selectionState,
                modifier = Modifier.padding(padding),
                onEdit = onEdit,
                onShare = onShare.takeIf { DocumentAction.Share in actions },
                onOpenInNew = onOpenInNew.takeIf { DocumentAction.OpenInNew in actions },
                onDownload = onDownload.takeIf { DocumentAction.Download in actions },
            )
        },
    )
}

/**
 * Each callback defaults to null, which leaves its button out. With all three null only the
 * toolbar is drawn, with no divider, as when DocumentBottomSheet gets an empty actions set.
 */
@Composable
fun DocumentDetailsContent(
    attachment: BaseAttachment,
    content: PlSnackbarEvent?,
    selectionState: DocumentViewModel.SelectionState?,
    modifier: Modifier,
    onEdit: (PlSnackbarEvent, SnackbarResult) -> Unit,
    onShare: (() -> Unit)? = null,
    onOpenInNew: (() -> Unit)? = null,
    onDownload: (() -> Unit)? = null,
) {
    // Keyed on selectionState, so a new selection state object rebuilds the derived state, while
    // the same object keeps the instance already remembered across recompositions.
    val derivedSelection = remember(selectionState) { derivedStateOf(SelectionStateLambda(5, selectionState)) }
    Column(modifier = modifier) {
        Toolbar(
            Modifier.fillMaxWidth(),
            title = { DocumentHeader(content, onEdit) },
            details = { DocumentPreview(attachment, selectionState, derivedSelection) },
        )
        // The divider is drawn only when at least one button follows it, so the toolbar never ends
        // in a lone line.
        if (onShare != null || onOpenInNew != null || onDownload != null) {
            HorizontalDivider()
        }
        // spacedBy(0.dp) stacks the buttons with no gap, inside 8 dp of horizontal and 4 dp of
        // vertical padding.
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // Action buttons are disabled while the selection state is active
            if (onShare != null) {
                // enabled is true when selectionState is null or not active. For example, a
                // non-null state with isActive true disables Share, OpenInNew and Download
                // together.
                Button(
                    onClick = onShare,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !(selectionState != null && selectionState.isActive),
                    shape = MaterialTheme.shapes.medium,
                    content = DocumentActionComposables.shareButton,
                )
            }
            if (onOpenInNew != null) {
                // Uses the same enabled rule as Share; only onClick and the button content differ.
                Button(
                    onClick = onOpenInNew,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !(selectionState != null && selectionState.isActive),
                    shape = MaterialTheme.shapes.medium,
                    content = DocumentActionComposables.openInNewButton,
                )
            }
            if (onDownload != null) {
                // Uses the same enabled rule again, so all visible buttons switch on and off
                // together.
                Button(
                    onClick = onDownload,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !(selectionState != null && selectionState.isActive),
                    shape = MaterialTheme.shapes.medium,
                    content = DocumentActionComposables.downloadButton,
                )
            }
        }
    }
}
