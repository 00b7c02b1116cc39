/*
 * Builds the content of a lazy list of prescription attachments: a header item, one row per
 * attachment, then at most one trailing item picked from the state. The class is itself a
 * LazyListScope builder function, so it can be passed where such a lambda is expected. It reads
 * state every time it runs.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import androidx.activity.compose.ManagedActivityResultLauncher
import android.net.Uri
import app.prescription.documents.SelectDocsComposables.placeholderItemLambda
import app.prescription.documents.SelectDocsComposables.spacerItemLambda

internal class AttachmentListLambda(
    val state: SelectDocumentsState,
    val actions: ManagedActivityResultLauncher<Array<String>, Uri?>,
    val onItemClick: (Any?) -> Unit,
    val onRetry: (Any?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            StickyHeaderContent(
                launcher = actions,
                uiState = state,
            )(this)
        }

        val attachments: List<PrescriptionAttachment> = state.attachments
        // Each row is keyed by the attachment slug, so a row keeps its state when the list
        // reorders or grows. Two attachments with the same slug would make the lazy list throw.
        lazyListScope.items(
            items = attachments,
            key = { it.slug },
            itemContent = { attachment ->
                AttachmentListItem(
                    attachment = attachment,
                    onItemClick = onItemClick,
                    onRetryClick = onRetry,
                    state = state,
                )
            },
        )

        // Only the first matching case adds an item, so loading wins over hasNextPage. The
        // placeholder appears only when neither holds and the list is empty. When no case holds,
        // nothing follows the rows.
        when {
            state.loading -> {
                lazyListScope.item { spacerItemLambda() }
            }
            state.hasNextPage -> {
                lazyListScope.item {
                    ComposableItemContent(
                        content = onItemClick,
                    ).Item(this)
                }
            }
            state.attachments.isEmpty() -> {
                lazyListScope.item { placeholderItemLambda() }
            }
        }
    }
}
