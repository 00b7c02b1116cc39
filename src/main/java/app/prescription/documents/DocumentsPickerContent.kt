/*
 * Shows the attachments in a LazyColumn that joins nested scrolling with its host, and pairs the
 * list with a PaginationEffect. The column's content callback and the pagination callback are both
 * remembered, so recomposition reuses them until their inputs change.
 */
package app.prescription.documents

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.ui.callbacks.SelectDefaultAction
import dm.PaginationEffect

/**
 * Picker content; contentPadding supplies the padding, while the launcher, callbacks and attachment state
 * feed the remembered callbacks.
 */
class DocumentsPickerContent(
    @JvmField val contentPadding: PaddingValues,
    @JvmField val pickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    @JvmField val state: SelectDocumentsState,
    @JvmField val onSelect: (DocumentTabAction) -> Unit,
    @JvmField val onError: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A single remembered list state is shared by the LazyColumn and the PaginationEffect.
        // This lets the effect observe the same scroll position the user sees.
        val pickerState = rememberLazyListState()
        // The interop connection lets the Compose list cooperate with scrolling in the View
        // hierarchy that encloses it.
        val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        val pickerLauncher = this.pickerLauncher
        val state = this.state
        val onSelect = this.onSelect
        val onError = this.onError
        // Launcher and state are compared by instance, the two callbacks with changed; any
        // difference rebuilds the callback.
        val documentSlugCallback = remember(pickerLauncher, state, onSelect, onError) {
            @Suppress("UNCHECKED_CAST")
            AttachmentListLambda(state, pickerLauncher, onSelect as (Any?) -> Unit, onError)
        }
        LazyColumn(
            modifier,
            pickerState,
            contentPadding,
            content = documentSlugCallback,
        )
        // The attachment count comes from the same state the list content is built from, so the
        // effect and the list agree on the number of items.
        val documentsSize =
            state.attachments.size
        @Suppress("UNCHECKED_CAST")
        val selectDocumentTabAction = remember(onSelect) { SelectDefaultAction(1, onSelect as (Any?) -> Unit) }
        PaginationEffect(
            pickerState,
            documentsSize,
            0,
            selectDocumentTabAction as () -> Unit,
        )
    }
}
